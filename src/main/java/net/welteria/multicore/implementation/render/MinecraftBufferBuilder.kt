/*
 * Implements IBufferBuilder over the host Tessellator, collecting one vertex's position and UV in
 * fields and emitting it on endVertex. The call order is begin, then pos and optional tex for each
 * vertex followed by endVertex, then draw.
 */
package net.welteria.multicore.implementation.render

import net.minecraft.client.renderer.Tessellator
import net.welteria.multicore.api.render.IBufferBuilder
import net.welteria.multicore.api.render.MCVertexFormat

class MinecraftBufferBuilder: IBufferBuilder<MinecraftBufferBuilder> {

    private var x = 0.0
    private var y = 0.0
    private var z = 0.0

    private var u = 0.0
    private var v = 0.0

    /**
     * Null until begin is called; a null format takes the position-only path in endVertex.
     */
    private var format: MCVertexFormat? = null

    override fun begin(glMode: Int, format: MCVertexFormat): MinecraftBufferBuilder {
        Tessellator.field_78398_a.func_78371_b(glMode)
        this.format = format
        return this
    }

    override fun pos(x: Double, y: Double, z: Double): MinecraftBufferBuilder {
        this.x = x
        this.y = y
        this.z = z
        return this
    }

    override fun tex(u: Double, v: Double): MinecraftBufferBuilder {
        this.u = u
        this.v = v
        return this
    }

    override fun endVertex(): MinecraftBufferBuilder {
        // Only POSITION_TEX sends UV. Any other format sends position alone, and any tex values
        // set are ignored.
        if (format == MCVertexFormat.POSITION_TEX) {
            Tessellator.field_78398_a.func_78374_a(x, y, z, u, v)
        } else {
            Tessellator.field_78398_a.func_78377_a(x, y, z)
        }

        // Clears position and UV after each vertex, so a vertex without a tex call gets UV (0, 0)
        // instead of the previous vertex's UV.
        x = 0.0
        y = 0.0
        z = 0.0

        u = 0.0
        v = 0.0

        return this
    }

    override fun draw() {
        Tessellator.field_78398_a.func_78381_a()
    }

}
