/*
 * Converts pixel positions on a texture into normalized UV by dividing by the texture size. For
 * example, (64, 32) on a 256×128 texture gives (0.25, 0.25).
 */
package net.welteria.multicore.core.util

class TextureUVHelper(
    private val textureWidth: Int,
    private val textureHeight: Int,
) {

    fun getUV(onTexX: Int, onTexY: Int): Pair<Double, Double> {
        val normalizeU = onTexX.toDouble() / textureWidth
        val normalizeV = onTexY.toDouble() / textureHeight
        return normalizeU to normalizeV
    }

}
