/*
 * Tests font maps built for just H, i, x and ?: the on-disk cache, drawing and measuring, and
 * serialisation. The cache test uses the cache file's modification time as a marker of whether
 * find reused the file or rewrote it.
 */
package net.welteria.multicore

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import net.welteria.multicore.TestHost.pixel
import net.welteria.multicore.core.gui.GuiManager
import net.welteria.multicore.core.render.GLManager
import net.welteria.multicore.core.render.font.CachingFontMapHandler
import net.welteria.multicore.core.render.font.ModernFontMapData
import net.welteria.multicore.core.render.font.ModernFontMapUnit
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FontTest {
    private val chars = "Hix?".toSet()
    /**
     * TestHost.run is Kotlin's run on the object, so TestHost's init opens the window and runs
     * preInit first; JUnit makes a new instance per test, so each test builds its own map.
     */
    private val font by lazy { TestHost.run { CachingFontMapHandler.find("DejaVuSans.ttf", chars) } }

    private fun bytesOf(map: ModernFontMapData) =
        ByteArrayOutputStream().also { ModernFontMapData.write(map, DataOutputStream(it)) }.toByteArray()

    @Test
    fun `find builds the cache, reuses it while it holds every char, else rebuilds it`() {
        val cache = File("multicore_font_cache/font_cache_DejaVuSans.ttf.dat")
        cache.delete()
        font
        // Stamps a known time: if the next find only reads the cache, the stamp survives.
        assertTrue(cache.setLastModified(1000))
        assertTrue(CachingFontMapHandler.find("DejaVuSans.ttf", chars).checkAreMapped(chars))
        assertEquals(1000, cache.lastModified())

        // The cached map lacks W, so find rebuilds the map and rewrites the file.
        val wider = CachingFontMapHandler.find("DejaVuSans.ttf", chars + 'W')
        assertNotEquals(1000, cache.lastModified())
        assertTrue(wider.checkAreMapped(chars + 'W'))
    }

    @Test
    fun `drawString draws in the current colour and measures as strWidth does`() {
        TestHost.frame()
        GuiManager.resetGuiScale()
        GLManager.translateD(100.0, 100.0, 0.0)
        GLManager.color4F(1f, 0f, 0f, 1f)
        val width = font.drawString("HiH")
        // Row 135 lies 35 pixels below the origin at y 100, through the glyphs, scanned over the
        // measured width only.
        val row = (100 until 100 + width.toInt()).map { pixel(it, 135) }
        assertTrue(row.count { it == 0xFF0000 } > 10, "red pixels in $row")
        // Each pixel is red, black or a darker pure red from edge blending, with no green or blue.
        assertTrue(row.all { it == 0xFF0000 || it == 0 || it shr 16 > 0 && it and 0xFFFF == 0 })
        assertEquals(0, pixel(100 + width.toInt() + 5, 135))

        TestHost.frame()
        GuiManager.resetGuiScale()
        GLManager.translateD(400.0, 100.0, 0.0)
        assertEquals(width, font.drawHorizontallyCenteredString("HiH"))
        val firstRed = (0 until 800).first { pixel(it, 135) == 0xFF0000 }
        // Centred, the text starts half its width left of the origin at x 400, so the first red
        // pixel shifts by 300 minus width / 2, within one pixel.
        assertEquals(100 + row.indexOf(0xFF0000) + 300 - width / 2, firstRed.toDouble(), 1.0)

        assertEquals(font.strWidth("HiH"), width)
        assertEquals(width / 2, font.strWidth("HiH", 24))
        assertEquals(width / 2, font.drawString("HiH", 24))
        // é is not mapped, so it is measured as ?; the map below has no ? and so rejects an
        // unmapped b.
        assertEquals(font.strWidth("?"), font.strWidth("é"))
        val noFallback = ModernFontMapData(BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), mapOf('a' to ModernFontMapUnit(0.0, 0.0, 2.0, 4.0)), 48)
        assertThrows<IllegalArgumentException> { noFallback.strWidth("b") }
    }

    @Test
    fun `write then read gives the same map`() {
        val bytes = bytesOf(font)
        val read = ModernFontMapData.read(DataInputStream(ByteArrayInputStream(bytes)))
        assertEquals(font.originalFontSize, read.originalFontSize)
        assertTrue(read.checkAreMapped(chars))
        // Equal bytes after a second write show read keeps everything write stores.
        assertArrayEquals(bytes, bytesOf(read))
    }
}
