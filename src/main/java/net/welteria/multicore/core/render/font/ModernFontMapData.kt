/*
 * Draws text from a prebuilt glyph atlas image, which is uploaded once as a linearly filtered
 * texture and rendered through the signed-distance-field text shader. Each character maps to a
 * unit whose x and width pick a full-height column of the atlas. strWidth adds up those widths,
 * and drawString emits one textured quad per character in a single batch; both scale by the target
 * size divided by the size the atlas was built at. The companion read and write pair stores the
 * map and the image in a matching binary layout, and close releases both.
 */
package net.welteria.multicore.core.render.font

import java.awt.image.BufferedImage
import java.io.DataInputStream
import java.io.DataOutputStream
import javax.imageio.ImageIO
import org.lwjgl.opengl.GL11.GL_LINEAR
import org.lwjgl.opengl.GL11.GL_QUADS
import org.lwjgl.opengl.GL11.GL_TEXTURE_2D
import org.lwjgl.opengl.GL11.GL_TEXTURE_MAG_FILTER
import org.lwjgl.opengl.GL11.GL_TEXTURE_MIN_FILTER
import net.welteria.multicore.api.render.MCVertexFormat
import net.welteria.multicore.api.resource.IMCTexture
import net.welteria.multicore.core.render.BufferBuilder
import net.welteria.multicore.core.render.GLManager
import net.welteria.multicore.core.render.shader.DefaultShaders
import net.welteria.multicore.core.resource.ResourceManager

class ModernFontMapData(
    private val bufferedImage: BufferedImage,

    private val charactersMap: Map<Char, ModernFontMapUnit>,

    val originalFontSize: Int
) {
    /**
     * Created during construction, before the init block below that binds it; property
     * initializers and init blocks run in declaration order, so moving init above this line would
     * touch an uninitialized texture.
     */
    private val mcTexture: IMCTexture = ResourceManager.getDynamicTexture(bufferedImage)

    fun checkAreMapped(chars: Iterable<Char>): Boolean {
            // Checks exact entries only, so the '?' fallback used when drawing does not count, and
            // an empty input returns true.
            for(c in chars) {
                if(c !in charactersMap) {
                    return false
                }
            }
        return true
    }

    /**
     * Linear filtering lets distance values blend between texels when glyphs are scaled, which the
     * smoothstep in the SDF shader needs for soft edges.
     */
    init {
        mcTexture.bind()
        GLManager.textureParamI(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
        GLManager.textureParamI(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
    }

    fun drawHorizontallyCenteredString(text: String, targetFontSize: Int = originalFontSize): Double {
        val width = strWidth(text, targetFontSize)

        GLManager.pushMatrix()
        // Shifting left by half the measured width centres the text on the current x origin; the
        // full width is still returned.
        GLManager.translateD(-(width / 2), 0.0, 0.0)
        drawString(text, targetFontSize)
        GLManager.popMatrix()

        return width
    }

    fun strWidth(text: String, targetFontSize: Int = originalFontSize): Double {
        // Example: an atlas built at 32 and a target of 16 give scale 0.5, so glyph widths 10 and
        // 12 measure 11.
        val scale = targetFontSize.toDouble() / originalFontSize
        var x = 0.0

        for(char in text) {
            // A missing character measures as '?', the same as in drawString, so measured and
            // drawn widths agree.
            val loc = charactersMap[char] ?: charactersMap['?']
            ?: throw IllegalArgumentException("Neither '$char' nor the fallback '?' are in the font map.")

            x += loc.width
        }

        return x * scale
    }

    fun drawString(text: String, targetFontSize: Int = originalFontSize): Double {
        var x = 0.0

        GLManager.pushMatrix()

        val scale = targetFontSize.toDouble() / originalFontSize
        // Scaling the matrix instead of the vertices keeps quads laid out in atlas pixels, so
        // width and the image-height quad height shrink or grow together.
        GLManager.scaleD(scale, scale, scale)

        // Blend, alpha test and texture stay enabled after return; only the matrix is restored.
        GLManager.enableBlend()
        GLManager.enableAlphaTest()
        GLManager.enableTexture()
        mcTexture.bind()

        val shader = DefaultShaders.SDF_TEXT_SHADER
        shader.start()

        // All quads go into one batch drawn after the loop, so the shader and texture set up above
        // must stay current until draw.
        BufferBuilder.begin(GL_QUADS, MCVertexFormat.POSITION_TEX)
        for(char in text) {
            val loc = charactersMap[char] ?: charactersMap['?']
                ?: throw IllegalArgumentException("Neither '$char' nor the fallback '?' are in the font map.")

            drawChar(x, loc)
            x += loc.width
        }
        BufferBuilder.draw()

        shader.end()

        GLManager.popMatrix()

        // The width drawn, at the target size, as strWidth measures it.
        return x * scale
    }

    private fun drawChar(x: Double, loc: ModernFontMapUnit) {
        val width = loc.width
        // U is normalized by atlas width; e.g. x 64 and width 16 in a 512-wide image span u 0.125
        // to 0.15625, while v always covers 0 to 1.
        val renderSRCX = loc.x / bufferedImage.width
        val renderSRCWidth = loc.width / bufferedImage.width

        // Corners run from y 0 with v 0 to the image height with v 1, so every glyph quad is as
        // tall as the atlas.
        BufferBuilder.pos(x + width, 0.0).tex(renderSRCX + renderSRCWidth, 0.0).endVertex()
        BufferBuilder.pos(x, 0.0).tex(renderSRCX, 0.0).endVertex()
        BufferBuilder.pos(x, bufferedImage.height.toDouble()).tex(renderSRCX, 1.0).endVertex()
        BufferBuilder.pos(x + width, bufferedImage.height.toDouble()).tex(renderSRCX + renderSRCWidth, 1.0).endVertex()
    }

    /**
     * The texture is deleted here, so the instance should not draw afterward.
     */
    fun close() {
        bufferedImage.flush()
        mcTexture.deleteTexture()
    }

    companion object {
        /**
         * Field order must mirror write exactly: count, original size, then per entry a char and
         * four doubles, then the PNG image.
         */
        fun read(stream: DataInputStream): ModernFontMapData {
            val charsAmount = stream.readInt()
            // Insertion order keeps entries in stream order, so a later write emits them in the
            // same order.
            val map = LinkedHashMap<Char, ModernFontMapUnit>()

            val originalFontSize = stream.readInt()
            for(i in 0 until charsAmount) {
                map[stream.readChar()] = ModernFontMapUnit(
                    stream.readDouble(),
                    stream.readDouble(),
                    stream.readDouble(),
                    stream.readDouble()
                )
            }

            val img = ImageIO.read(stream)
            return ModernFontMapData(img, map, originalFontSize)
        }

        fun write(fontMap: ModernFontMapData, stream: DataOutputStream) {
            stream.writeInt(fontMap.charactersMap.size)

            stream.writeInt(fontMap.originalFontSize)
            for((char, loc) in fontMap.charactersMap) {
                // writeChar stores the 16-bit code with the high byte first, which readChar
                // decodes.
                stream.writeChar(char.code)

                stream.writeDouble(loc.x)
                stream.writeDouble(loc.y)
                stream.writeDouble(loc.width)
                stream.writeDouble(loc.height)
            }

            // PNG is lossless, so the alpha values the SDF shader reads as distance survive the
            // round trip.
            ImageIO.write(fontMap.bufferedImage, "PNG", stream)
        }
    }
}
