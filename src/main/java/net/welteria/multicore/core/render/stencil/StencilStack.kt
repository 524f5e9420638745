package net.welteria.multicore.core.render.stencil

import net.welteria.multicore.core.gui.GuiManager
import net.welteria.multicore.core.render.GLManager
import net.welteria.multicore.core.util.RenderUtil
import org.lwjgl.opengl.GL11.GL_GEQUAL
import org.lwjgl.opengl.GL11.GL_INCR
import org.lwjgl.opengl.GL11.GL_NOTEQUAL

/**
 * Number of open masks; a pixel whose stencil value equals depth lies inside every open mask.
 */
object StencilStack {
    private var depth = 0

    /**
     * Enables masking, and draws the mask dynamically created using [renderMask].
     * All subsequent drawing calls will only draw in areas where the mask was rendered.
     * To escape from the masked context, use [endStencil].
     */
    fun beginStencil(renderMask: () -> Unit) {
        // depth and depth + 1 are both used as references under a 0xFF mask, so depth must stay
        // below 255 to keep both in the 8-bit range.
        require(depth < 255) { "Exceeded the maximum number of nested stencils (255)" }

        // Only the outermost mask starts from a stencil buffer cleared to 0; nested masks build on
        // the values already there.
        if (depth == 0) {
            GLManager.enableStencil()
            GLManager.stencilMask(0xFF)
            GLManager.clearStencil(0)
            GLManager.clear(GLManager.GL_STENCIL_BUFFER_BIT)
        }

        // Fail only where the stencil value equals the current depth
        GLManager.stencilFunc(GL_NOTEQUAL, depth, 0xFF)

        // On stencil failure, increment the value; otherwise keep it
        GLManager.stencilOp(GL_INCR, GLManager.GL_KEEP, GLManager.GL_KEEP)

        // Paint the mask
        GLManager.stencilMask(0xFF)
        // The mask pass writes stencil only; without these the mask shape would also land in the
        // colour and depth buffers.
        GLManager.depthMask(false)
        GLManager.colorMask(false, false, false, false)
        // Example at depth 1: pixels holding 1 fail, become 2 and match the later EQUAL 2 test;
        // pixels holding 0 pass and are kept, so they stay outside the outer mask after endStencil.
        // A pixel hit twice already holds 2, passes and is kept, so overdraw never counts twice.
        renderMask()

        // Mark areas where future drawing calls should draw
        GLManager.stencilMask(0x00)
        // Stencil writes are off from the line above, so content drawn inside the mask only reads
        // the stencil.
        GLManager.stencilFunc(GLManager.GL_EQUAL, depth + 1, 0xFF)
        GLManager.depthMask(true)
        GLManager.colorMask(true, true, true, true)

        // Increment the depth
        depth++
    }

    /**
     * Ends the masked rendering context
     */
    fun endStencil() {
        require(depth > 0) { "No stencil to end" }
        depth--

        if (depth == 0) {
            // Clear all for additional masks from scratch
            GLManager.stencilMask(0xFF)
            GLManager.clearStencil(0)
            GLManager.clear(GLManager.GL_STENCIL_BUFFER_BIT)

            // Always pass the stencil test
            GLManager.stencilFunc(GLManager.GL_ALWAYS, 1, 0xFF)

            // All operations are no-op
            GLManager.stencilOp(GLManager.GL_KEEP, GLManager.GL_KEEP, GLManager.GL_KEEP)

            // Reset all, and disable stencil
            GLManager.stencilMask(0x00)
            GLManager.disableStencil()
        } else {
            // Pass only where the stencil value does not exceed the depth
            GLManager.stencilFunc(GL_GEQUAL, depth, 0xFF)

            // On stencil failure, decrement
            GLManager.stencilOp(GLManager.GL_DECR, GLManager.GL_KEEP, GLManager.GL_KEEP)

            // Decrement the stencil mask to the previous value
            GLManager.stencilMask(0xFF)
            GLManager.depthMask(false)
            GLManager.colorMask(false, false, false, false)
            // Covers the whole view so every pixel above depth drops by exactly one: once lowered
            // it equals depth, passes and is kept. Example leaving depth 2: pixels at 2 become 1.
            fillScreen()
            GLManager.depthMask(true)
            GLManager.colorMask(true, true, true, true)

            // Test for equality with the previous mask
            GLManager.stencilFunc(GLManager.GL_EQUAL, depth, 0xFF)

            // Reset the stencil mask
            GLManager.stencilMask(0x00)
        }
    }

    /**
     * Executes [within] inside the stencil drawn by [mask].
     */
    fun withStencil(mask: () -> Unit, within: () -> Unit) {
        beginStencil(mask)
        within()
        endStencil()
    }

    /**
     * Draws one quad over the whole view in screen units, regardless of the caller's matrices;
     * matrices and attributes are restored in reverse order.
     */
    private fun fillScreen() {
        GLManager.pushAttrib()
        val w = GuiManager.screenResolution.viewWidth
        val h = GuiManager.screenResolution.viewHeight
        GLManager.disableDepth()
        GLManager.disableLighting()
        GLManager.matrixMode(GLManager.GL_PROJECTION)
        GLManager.pushMatrix()
        GLManager.loadIdentity()
        // Bottom and top are swapped so the origin is top-left and y grows downward, matching the
        // rect from (0, 0) to (w, h).
        GLManager.orthographic(0.0, w, h, 0.0, -1.0, 1.0)
        GLManager.matrixMode(GLManager.GL_MODELVIEW)
        GLManager.pushMatrix()
        GLManager.loadIdentity()
        GLManager.disableTexture()
        GLManager.color4F(1F, 1F, 1F, 1F)
        RenderUtil.rect(0.0, 0.0, w, h)
        GLManager.matrixMode(GLManager.GL_PROJECTION)
        GLManager.popMatrix()
        GLManager.matrixMode(GLManager.GL_MODELVIEW)
        GLManager.popMatrix()
        GLManager.popAttrib()
    }
}
