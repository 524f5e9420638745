/*
 * Draws a test scene made of two textured heads, built from skin images loaded over the network,
 * and a gradient rectangle clipped to a rounded-rectangle stencil mask. The init block downloads
 * both images and turns them into dynamic textures once, so the first access to the object blocks
 * on those reads. render sets the transforms for each group, binds a texture and fills
 * BufferBuilder with quads from renderHead between begin and draw. The stencil section pairs
 * beginStencil with endStencil because StencilStack keeps its nesting depth across calls.
 */
package net.welteria.multicore.core.testing

import java.net.URL

import javax.imageio.ImageIO

import net.welteria.multicore.api.render.MCVertexFormat
import net.welteria.multicore.api.resource.IMCTexture
import net.welteria.multicore.core.gui.GuiManager
import net.welteria.multicore.core.render.BufferBuilder
import net.welteria.multicore.core.render.GLManager
import net.welteria.multicore.core.render.shader.DefaultShaders
import net.welteria.multicore.core.render.stencil.StencilStack
import net.welteria.multicore.core.resource.ResourceManager
import net.welteria.multicore.core.util.RenderUtil
import net.welteria.multicore.core.util.TextureUVHelper
import org.lwjgl.opengl.GL11.GL_QUADS

object RenderTest {
    private val shiroTexture: IMCTexture
    private val welteriaTexture: IMCTexture

    /**
     * An exception thrown by a read or by texture creation here aborts the object's
     * initialization, so render is never reached.
     */
    init {
        // The skin server's base address, set with -Dmulticore.skinsUrl.
        val skinsUrl = System.getProperty("multicore.skinsUrl", "https://skins.example/launch/Skins")
        val bufferedShiro = ImageIO.read(URL("$skinsUrl/PlayerOne.png"))
        shiroTexture = ResourceManager.getDynamicTexture(bufferedShiro)
        val bufferedWelteria = ImageIO.read(URL("$skinsUrl/PlayerTwo.png"))
        welteriaTexture = ResourceManager.getDynamicTexture(bufferedWelteria)
    }

    /**
     * The two head groups differ only in the x offset (300 or 700) and the bound texture; each
     * pops both of its matrices before the next group starts.
     */
    fun render() {
        GLManager.pushMatrix()
        GuiManager.resetGuiScale()
        GLManager.translateD(300.0, 100.0, 0.0)
        GLManager.pushMatrix()
        GLManager.translateD(4.0, 6.0, 0.0)
        GLManager.scaleD(15.0, 15.0, 15.0)
        GLManager.enableTexture()
        shiroTexture.bind()
        // Moving to the cube centre (8, 8, 8), rotating and moving back turns the 0..16 head about
        // its centre instead of its corner; after the scale of 15, a 16-unit edge spans 240 units.
        GLManager.translateD(8.0, 8.0, 8.0)
        GLManager.rotateD(-45.0, -0.0, -1.0, -0.0)
        GLManager.rotateD(15.0, -0.1, -0.0, -0.1)
        GLManager.translateD(-8.0, -8.0, -8.0)
        // Both layers go into one batch and one draw: offset 0 with no growth, and offset 32 grown
        // by 1.0.
        BufferBuilder.begin(GL_QUADS, MCVertexFormat.POSITION_TEX)
        renderHead(0, 0, 0.0)
        renderHead(32, 0, 1.0)
        BufferBuilder.draw()
        GLManager.popMatrix()
        GLManager.popMatrix()

        GLManager.pushMatrix()
        GuiManager.resetGuiScale()
        GLManager.translateD(700.0, 100.0, 0.0)
        GLManager.pushMatrix()
        GLManager.translateD(4.0, 6.0, 0.0)
        GLManager.scaleD(15.0, 15.0, 15.0)
        GLManager.enableTexture()
        welteriaTexture.bind()
        GLManager.translateD(8.0, 8.0, 8.0)
        GLManager.rotateD(-45.0, -0.0, -1.0, -0.0)
        GLManager.rotateD(15.0, -0.1, -0.0, -0.1)
        GLManager.translateD(-8.0, -8.0, -8.0)
        BufferBuilder.begin(GL_QUADS, MCVertexFormat.POSITION_TEX)
        renderHead(0, 0, 0.0)
        renderHead(32, 0, 1.0)
        BufferBuilder.draw()
        GLManager.popMatrix()
        GLManager.popMatrix()

        GLManager.pushMatrix()
        GuiManager.resetGuiScale()
        // While the mask draws, colour and depth writes are off, so the 300 by 300 rounded
        // rectangle (corner radii 10, 20, 30, 40) only marks stencil pixels.
        StencilStack.beginStencil {
            val shader = DefaultShaders.SOLID_ROUNDED_RECTANGLE_SHADER
            shader.start()
            shader.setUniformF("radius_tl", 10F)
            shader.setUniformF("radius_tr", 20F)
            shader.setUniformF("radius_bl", 30F)
            shader.setUniformF("radius_br", 40F)
            shader.setUniformF("rect_width", 300F)
            shader.setUniformF("rect_height", 300F)
            RenderUtil.texturedRect(400.0, 400.0, 300.0, 300.0)
            shader.end()
        }
        val horizontalGradShader = DefaultShaders.HORIZONTAL_GRADIENT
        horizontalGradShader.start()
        horizontalGradShader.setUniformVec4("color_from", 1F, 0F, 0F, 1F)
        horizontalGradShader.setUniformVec4("color_to", 0F, 0F, 1F, 1F)
        // The red-to-blue gradient covers the same square, but the stencil test keeps only the
        // pixels inside the rounded mask.
        RenderUtil.texturedRect(400.0, 400.0, 300.0, 300.0)
        horizontalGradShader.end()

        // At depth 1, endStencil clears the stencil buffer and disables stencil testing before the
        // matrix is popped.
        StencilStack.endStencil()
        GLManager.popMatrix()
    }

    /**
     * Appends twelve vertices (front, right and top quads) to a batch the caller has already
     * begun. texOffX and texOffY shift every UV corner, and extend grows the cube outward on all
     * sides.
     */
    private fun renderHead(texOffX: Int, texOffY: Int, extend: Double) {
        // Example: extend 1.0 gives halfExtend 0.5, max 16.5, min -0.5; extend 0 gives a cube
        // from 0 to 16.
        val halfExtend = extend / 2
        val max = 16.0 + halfExtend
        val min = -halfExtend

        val headVtxsTex = TextureUVHelper(64, 64)

        // The front face uses pixels 8..16 on both axes; with texOffX 32 the U range becomes
        // 40..48.
        val frontUV1 = headVtxsTex.getUV(8 + texOffX, 8 + texOffY)
        val frontUV2 = headVtxsTex.getUV(16 + texOffX, 16 + texOffY)
        // Each face adds four vertices for one quad; vertices at y = max take V from the second
        // corner.
        BufferBuilder.pos(min, max, -min).tex(frontUV1.first, frontUV2.second) // LBottom Front
            .endVertex()
        BufferBuilder.pos(max, max, -min).tex(frontUV2.first, frontUV2.second) // RBottom Front
            .endVertex()
        BufferBuilder.pos(max, min, -min).tex(frontUV2.first, frontUV1.second) // RTop Front
            .endVertex()
        BufferBuilder.pos(min, min, -min).tex(frontUV1.first, frontUV1.second) // LTop Front
            .endVertex()

        // Right
        val rightUV1 = headVtxsTex.getUV(0 + texOffX, 8 + texOffY)
        // The right face lies in the plane x = min and spans z from -max to -min, using pixels
        // 0..8 in U and 8..16 in V.
        val rightUV2 = headVtxsTex.getUV(8 + texOffX, 16 + texOffY)
        BufferBuilder.pos(min, max, -max).tex(rightUV1.first, rightUV2.second) // LBottom Right
            .endVertex()
        BufferBuilder.pos(min, max, -min).tex(rightUV2.first, rightUV2.second) // RBottom Right
            .endVertex()
        BufferBuilder.pos(min, min, -min).tex(rightUV2.first, rightUV1.second) // RTop Right
            .endVertex()
        BufferBuilder.pos(min, min, -max).tex(rightUV1.first, rightUV1.second) // LTop Right
            .endVertex()

        // Top
        val topUV1 = headVtxsTex.getUV(8 + texOffX, 0 + texOffY)
        // The top face lies in the plane y = min, the side the vertex labels call top, and uses
        // pixels 8..16 in U and 0..8 in V.
        val topUV2 = headVtxsTex.getUV(16 + texOffX, 8 + texOffY)
        BufferBuilder.pos(min, min, -min).tex(topUV1.first, topUV2.second) // LTop Front
            .endVertex()
        BufferBuilder.pos(max, min, -min).tex(topUV2.first, topUV2.second) // RTop Front
            .endVertex()
        BufferBuilder.pos(max, min, -max).tex(topUV2.first, topUV1.second) // RTop Right
            .endVertex()
        BufferBuilder.pos(min, min, -max).tex(topUV1.first, topUV1.second) // LTop Right
            .endVertex()
    }
}
