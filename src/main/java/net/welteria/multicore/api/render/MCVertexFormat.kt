/*
 * Vertex layouts for begin: position with texture coordinates, or position only.
 */
package net.welteria.multicore.api.render

enum class MCVertexFormat {
    POSITION_TEX, POSITION
}
