/*
 * Draws one axis-aligned quad per call through BufferBuilder, either untextured or with the full
 * texture range. Each call begins, fills and draws its own batch.
 */
package net.welteria.multicore.core.util

import net.welteria.multicore.api.render.MCVertexFormat
import net.welteria.multicore.core.render.BufferBuilder
import org.lwjgl.opengl.GL11.GL_QUADS

object RenderUtil {

    fun rect(x: Double, y: Double, w: Double, h: Double) {
        // The corners go in this order: (x, y+h), (x+w, y+h), (x+w, y), (x, y). A rect at (10, 20)
        // with size 30×40 spans x 10..40 and y 20..60.
        BufferBuilder
            .begin(GL_QUADS, MCVertexFormat.POSITION)
            .pos(x, y + h).endVertex()
            .pos(x + w, y + h).endVertex()
            .pos(x + w, y).endVertex()
            .pos(x, y).endVertex()
            .draw()
    }

    fun texturedRect(x: Double, y: Double, w: Double, h: Double) {
        // The same corners in the same order, with UV (0,0) at (x,y) and (1,1) at (x+w,y+h), so
        // the whole 0..1 texture is stretched across the rect.
        BufferBuilder.begin(GL_QUADS, MCVertexFormat.POSITION_TEX)
            .pos(x, y + h).tex(0.0, 1.0).endVertex()
            .pos(x + w, y + h).tex(1.0, 1.0).endVertex()
            .pos(x + w, y).tex(1.0, 0.0).endVertex()
            .pos(x, y).tex(0.0, 0.0).endVertex()
            .draw()
    }

}
