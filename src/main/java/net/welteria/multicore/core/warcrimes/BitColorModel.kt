package net.welteria.multicore.core.warcrimes

import java.awt.Color
import java.awt.image.ColorModel

/**
 * A ColorModel with 1 bit per pixel. It holds one colour for each bit value.
 */
class BitColorModel(
    private val trueColor: Color,
    private val falseColor: Color,
): ColorModel(1) {

    override fun getRed(pixel: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getGreen(pixel: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getBlue(pixel: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getAlpha(pixel: Int): Int {
        TODO("Not yet implemented")
    }

}
