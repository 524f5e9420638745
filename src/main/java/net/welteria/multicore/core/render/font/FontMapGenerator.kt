/*
 * Builds a signed-distance-field font atlas. A single row of glyphs is drawn in white on a
 * transparent image at scale times the font size, and libGDX's DistanceFieldGenerator turns it
 * into a field shrunk by the same factor. computeTargetDimensions runs the same measuring loop
 * first, so the image is exactly as wide as the row. The glyph boxes recorded while drawing are
 * divided by scale to match the downscaled texture.
 */
package net.welteria.multicore.core.render.font

import com.badlogic.gdx.tools.distancefield.DistanceFieldGenerator
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import kotlin.math.ceil
import kotlin.math.max

object FontMapGenerator {

    fun generateModernSDFFontMap(font: Font, chars: String, scale: Int, spread: Int): ModernFontMapData {
        val scaledUpFont = font.deriveFont(font.size.toFloat() * scale)
        // The spread is the gap kept on both sides of each glyph and the reach of the distance
        // field, in upscaled pixels.
        val scaledUpSpread = spread * scale

        val allocDimensions = computeTargetDimensions(scaledUpFont, chars, scaledUpSpread)
        val bufferedImage = BufferedImage(allocDimensions.first, allocDimensions.second, BufferedImage.TYPE_INT_ARGB)

        val graphics = bufferedImage.graphics as Graphics2D
        graphics.font = scaledUpFont

        graphics.color = Color(255, 255, 255, 0)
        graphics.fillRect(0, 0, allocDimensions.first, allocDimensions.second)
        graphics.color = Color.WHITE

        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON)
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        val fontMetrics = graphics.fontMetrics
        var x = 0
        // The height is tallest + 2 * spread, so the baseline lands tallest - spread pixels from
        // the top.
        val y = allocDimensions.second - scaledUpSpread - scaledUpSpread - scaledUpSpread
        val charMap = mutableMapOf<Char, ModernFontMapUnit>()
        for (charAt in chars) {
            val asStr = charAt.toString()
            val charMetrics = fontMetrics.getStringBounds(asStr, graphics)
            val width = ceil(charMetrics.width).toInt()
            val height = ceil(charMetrics.height).toInt()

            // Each glyph takes spread + width + spread, as in computeTargetDimensions. With spread
            // 160 and a first glyph 800 wide, it is drawn at x 160 and stored as 160 / 32 = 5.0,
            // and the next glyph starts at 1120.
            x += scaledUpSpread
            graphics.drawString(asStr, x, y)

            val unit = ModernFontMapUnit(
                x / scale.toDouble(), 0.0,
                width / scale.toDouble(), height / scale.toDouble()
            )
            charMap[charAt] = unit

            x += width
            x += scaledUpSpread
        }

        val dfg = DistanceFieldGenerator()
        dfg.setSpread(scaledUpSpread.toFloat())
        dfg.setColor(Color.WHITE)
        // Downscaling divides the output size by scale, which is why the stored units are divided
        // by scale too.
        dfg.setDownscale(scale)
        val dfTex = dfg.generateDistanceField(bufferedImage)

        bufferedImage.flush()
        graphics.dispose()

        // The unscaled font size is stored, which is 48 for the font that CachingFontMapHandler
        // passes.
        return ModernFontMapData(
            dfTex, charMap, font.size
        )
    }

    /**
     * Measures on a throwaway 100 by 100 image with the same rendering hints, because
     * getStringBounds takes the graphics context into account. An empty chars string gives a width
     * of 0 and a height of two spreads.
     */
    private fun computeTargetDimensions(font: Font, chars: String, spread: Int): Pair<Int, Int> {
        val bufferedImage = BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB)
        val graphics = bufferedImage.graphics as Graphics2D
        graphics.font = font

        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON)
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        var x = 0
        var tallest = 0
        val fontMetrics = graphics.fontMetrics
        for (charAt in chars) {
            val asStr = charAt.toString()
            val charMetrics = fontMetrics.getStringBounds(asStr, graphics)
            val width = ceil(charMetrics.width).toInt()
            val height = ceil(charMetrics.height).toInt()

            tallest = max(height, tallest)

            x += spread + width + spread
        }

        val textureWidth = x
        val textureHeight = tallest + spread + spread

        bufferedImage.flush()
        graphics.dispose()

        return Pair(textureWidth, textureHeight)
    }

}
