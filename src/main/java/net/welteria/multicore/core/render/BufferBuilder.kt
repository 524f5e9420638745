/*
 * A singleton that forwards each vertex-building call to the IBufferBuilder implementation chosen
 * by AdapterManager. Each builder call returns the object, so calls chain from begin through pos,
 * tex and endVertex to draw.
 */
package net.welteria.multicore.core.render

import net.welteria.multicore.api.render.IBufferBuilder
import net.welteria.multicore.api.render.MCVertexFormat
import net.welteria.multicore.core.adaptmanager.AdapterManager

object BufferBuilder : IBufferBuilder<BufferBuilder> {

    /**
     * Fetched once, when the object is first used.
     */
    private val bufferBuilder: IBufferBuilder<*> = AdapterManager.get(IBufferBuilder::class.java)

    override fun begin(glMode: Int, format: MCVertexFormat) = apply {
        bufferBuilder.begin(glMode, format)
    }

    override fun pos(x: Double, y: Double, z: Double) = apply {
        bufferBuilder.pos(x, y, z)
    }

    override fun tex(u: Double, v: Double) = apply {
        bufferBuilder.tex(u, v)
    }

    override fun endVertex() = apply {
        bufferBuilder.endVertex()
    }

    override fun draw() {
        bufferBuilder.draw()
    }
}
