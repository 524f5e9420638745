/*
 * Fluent vertex builder used in this order: begin with a mode and format, add pos and tex for each
 * vertex, call endVertex, then draw. The two-argument pos uses z = 0.
 */
package net.welteria.multicore.api.render

interface IBufferBuilder<SELF : IBufferBuilder<SELF>>{

    fun begin(glMode: Int, format: MCVertexFormat): SELF

    fun pos(x: Double, y: Double, z: Double): SELF

    fun pos(x: Double, y: Double): SELF = pos(x, y, 0.0)

    fun tex(u: Double, v: Double): SELF

    fun endVertex(): SELF

    fun draw()

}
