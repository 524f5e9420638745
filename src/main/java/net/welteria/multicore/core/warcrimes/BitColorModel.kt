/*
 * A one-bit java.awt ColorModel that maps each pixel value to one of two fixed colors.
 */
package net.welteria.multicore.core.warcrimes

import java.awt.Color
import java.awt.image.ColorModel

class BitColorModel(
    private val trueColor: Color,
    private val falseColor: Color,
): ColorModel(1) {

    /**
     * Only pixel value 1 selects trueColor. 0 and every other value fall to falseColor, and each
     * channel getter below reads from that choice.
     */
    private fun colorOf(pixel: Int) = if (pixel == 1) trueColor else falseColor

    override fun getRed(pixel: Int): Int {
        return colorOf(pixel).red
    }

    override fun getGreen(pixel: Int): Int {
        return colorOf(pixel).green
    }

    override fun getBlue(pixel: Int): Int {
        return colorOf(pixel).blue
    }

    override fun getAlpha(pixel: Int): Int {
        return colorOf(pixel).alpha
    }

}
