/*
 * Draws through the mod's render helpers and checks the result by reading single window pixels
 * with TestHost.pixel, as 0xRRGGBB with y from the top. Before each test the window is cleared and
 * given the GUI projection, then resetGuiScale makes units real pixels, texturing is turned off
 * and the colour set to opaque white, so a test that draws a texture must enable texturing itself.
 */
package net.welteria.multicore

import java.awt.image.BufferedImage
import java.io.IOException
import net.welteria.multicore.TestHost.pixel
import net.welteria.multicore.api.resource.MCResource
import net.welteria.multicore.core.gui.GuiManager
import net.welteria.multicore.core.render.GLManager
import net.welteria.multicore.core.render.shader.DefaultShaders
import net.welteria.multicore.core.render.shader.FragmentShader
import net.welteria.multicore.core.render.stencil.StencilStack
import net.welteria.multicore.core.resource.ResourceManager
import net.welteria.multicore.core.testing.RenderTest
import net.welteria.multicore.core.util.RenderUtil
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.lwjgl.opengl.GL11

class DrawingTest {
    private val red = 0xFF0000
    private val green = 0x00FF00
    private val blue = 0x0000FF
    private val white = 0xFFFFFF
    private val clear = 0x000000

    private fun assertPixels(expected: Int, vararg points: Pair<Int, Int>) {
        for ((x, y) in points) assertEquals(expected, pixel(x, y), "pixel at $x, $y")
    }

    /** A frame in real pixels, with no texture, as screens draw. */
    @BeforeEach
    fun frame() {
        TestHost.frame()
        GuiManager.resetGuiScale()
        GLManager.disableTexture()
        GLManager.color4F(1f, 1f, 1f, 1f)
    }

    @Test
    fun `GLManager sets colour and matrix, and withMatrix and withAttrib restore them`() {
        GLManager.color4F(0f, 1f, 0f, 1f)
        GLManager.withAttrib {
            GLManager.color4F(1f, 0f, 0f, 1f)
            GLManager.withMatrix {
                GLManager.translateD(100.0, 0.0, 0.0)
                RenderUtil.rect(0.0, 0.0, 10.0, 10.0)
            }
        }
        // Drawn after both blocks, this rect lands at the origin, not at x 100, and in green, not
        // red, so both the matrix and the colour were restored; x 50 lies between the two rects.
        RenderUtil.rect(0.0, 0.0, 10.0, 10.0)
        assertPixels(red, 105 to 5)
        assertPixels(green, 5 to 5)
        assertPixels(clear, 50 to 5)
    }

    @Test
    fun `rect fills exactly its rectangle and texturedRect shows the image upright`() {
        RenderUtil.rect(10.0, 20.0, 30.0, 40.0)
        // rect takes x, y, width and height, so this fills x 10 to 39 and y 20 to 59; each point
        // checked as clear sits one pixel past an edge.
        assertPixels(white, 10 to 20, 39 to 59)
        assertPixels(clear, 9 to 30, 40 to 30, 20 to 19, 20 to 60)

        val image = BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB)
        // Rows from the top: red, green, then blue, white (-1 is opaque white). Drawn 40 by 40,
        // each texel covers 20 by 20 pixels, so the checks sample each quarter's centre, and blue
        // at the bottom shows the image is upright.
        image.setRGB(0, 0, 2, 2, intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt(), -1), 0, 2)
        val texture = ResourceManager.getDynamicTexture(image)
        GLManager.enableTexture()
        texture.bind()
        RenderUtil.texturedRect(100.0, 100.0, 40.0, 40.0)
        texture.deleteTexture()
        assertPixels(red, 110 to 110)
        assertPixels(green, 130 to 110)
        assertPixels(blue, 110 to 130)
        assertPixels(white, 130 to 130)
    }

    @Test
    fun `the default shaders draw gradients and rounded corners, and a bad source throws its log`() {
        DefaultShaders.HORIZONTAL_GRADIENT.using {
            setUniformVec4("color_from", 1f, 0f, 0f, 1f)
            setUniformVec4("color_to", 0f, 0f, 1f, 1f)
            RenderUtil.texturedRect(0.0, 0.0, 200.0, 10.0)
        }
        // shr 16 gives the red channel and masking with 0xFF the blue, so the left end is red and
        // the right end blue.
        assertTrue(pixel(1, 5) shr 16 > 250 && pixel(1, 5) and 0xFF < 5)
        assertTrue(pixel(198, 5) shr 16 < 5 && pixel(198, 5) and 0xFF > 250)

        DefaultShaders.SOLID_ROUNDED_RECTANGLE_SHADER.using {
            // With 20-pixel corners on a 100-pixel square, points one or two pixels from each
            // corner fall outside the arcs, while the edge midpoints stay inside.
            for (corner in listOf("radius_tl", "radius_tr", "radius_bl", "radius_br")) setUniformF(corner, 20f)
            setUniformF("rect_width", 100f)
            setUniformF("rect_height", 100f)
            RenderUtil.texturedRect(0.0, 100.0, 100.0, 100.0)
        }
        assertPixels(white, 50 to 150, 1 to 150, 50 to 101)
        assertPixels(clear, 1 to 101, 98 to 101, 1 to 198, 98 to 198)

        // The message must hold the driver's compile log; its wording varies between drivers, so
        // only the word error is checked.
        val error = assertThrows<IllegalArgumentException> { FragmentShader("#version 130\nvoid main() { nonsense }").start() }
        assertTrue(error.message!!.contains("error"), error.message)
    }

    @Test
    fun `nested stencil masks draw only where all open masks overlap`() {
        // Masks 0 to 100 and 50 to 150 overlap only from 50 to 100, so of the points checked only
        // 75, 75 turns red.
        StencilStack.beginStencil { RenderUtil.rect(0.0, 0.0, 100.0, 100.0) }
        StencilStack.beginStencil { RenderUtil.rect(50.0, 50.0, 100.0, 100.0) }
        GLManager.color4F(1f, 0f, 0f, 1f)
        RenderUtil.rect(0.0, 0.0, 200.0, 200.0)
        assertPixels(red, 75 to 75)
        assertPixels(clear, 25 to 25, 125 to 125)

        // With only the first mask left, green covers all of it, repainting 75, 75, while 125, 125
        // and 75, 125 lie outside it.
        StencilStack.endStencil()
        GLManager.color4F(0f, 1f, 0f, 1f)
        RenderUtil.rect(0.0, 0.0, 200.0, 200.0)
        assertPixels(green, 25 to 25, 75 to 75)
        assertPixels(clear, 125 to 125, 75 to 125)

        StencilStack.endStencil()
        GLManager.color4F(0f, 0f, 1f, 1f)
        RenderUtil.rect(0.0, 0.0, 200.0, 200.0)
        assertPixels(blue, 125 to 125, 75 to 75)

        assertThrows<IllegalArgumentException> { StencilStack.endStencil() }
        // withStencil draws only within its 10-pixel mask, leaving the blue at 50, 50.
        StencilStack.withStencil({ RenderUtil.rect(0.0, 0.0, 10.0, 10.0) }) {
            GLManager.color4F(1f, 1f, 1f, 1f)
            RenderUtil.rect(0.0, 0.0, 200.0, 200.0)
        }
        assertPixels(white, 5 to 5)
        assertPixels(blue, 50 to 50)
    }

    @Test
    fun `a resource texture is loaded once, drawn, and loaded afresh after deleteTexture`() {
        val resource = MCResource("quad.png")
        val texture = ResourceManager.getTexture(resource)
        assertEquals(texture.getGlId(), ResourceManager.getTexture(resource).getGlId())
        val bytes = ResourceManager.getInputStream(resource).use { it.readBytes() }
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))
        assertThrows<IOException> { ResourceManager.getInputStream(MCResource("missing.png")) }

        ResourceManager.deleteTexture(resource)
        // After deleteTexture the GL name is freed, and the next getTexture loads quad.png afresh,
        // which still draws red at top left and white at bottom right.
        assertFalse(GL11.glIsTexture(texture.getGlId()))
        GLManager.enableTexture()
        ResourceManager.getTexture(resource).bind()
        RenderUtil.texturedRect(0.0, 0.0, 20.0, 20.0)
        assertPixels(red, 5 to 5)
        assertPixels(white, 15 to 15)
    }

    @Test
    fun `the render demo draws both skin heads and the rounded gradient square`() {
        // This second frame resets the modelview, undoing the resetGuiScale done before each test,
        // because the demo draws in GUI units.
        TestHost.frame()
        RenderTest.render()
        assertPixels(0x00FF00, 150 to 218)
        assertPixels(0x0000FF, 330 to 218)
        assertPixels(0xFF0000, 250 to 48)
        assertPixels(0xFF8000, 560 to 218)
        assertPixels(0x8000FF, 720 to 218)
        assertPixels(0x00FFFF, 650 to 48)
        assertTrue(pixel(420, 418) shr 16 > 200 && pixel(690, 418) and 0xFF > 200)
        assertPixels(clear, 695 to 695, 401 to 401)
    }
}
