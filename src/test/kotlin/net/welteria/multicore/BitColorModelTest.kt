/*
 * Checks that BitColorModel gives pixel value 1 the first colour, alpha included, and value 0 the
 * second, comparing the packed ARGB ints from Color.rgb.
 */
package net.welteria.multicore

import java.awt.Color
import net.welteria.multicore.core.warcrimes.BitColorModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BitColorModelTest {
    @Test
    fun `a 1-bit pixel takes the colour of its bit`() {
        val model = BitColorModel(Color(10, 20, 30, 40), Color(200, 210, 220))
        assertEquals(Color(10, 20, 30, 40).rgb, model.getRGB(1))
        assertEquals(Color(200, 210, 220).rgb, model.getRGB(0))
    }
}
