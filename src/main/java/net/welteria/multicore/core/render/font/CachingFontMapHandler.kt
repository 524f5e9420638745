/*
 * Loads a TrueType font from the fonts/ resources at size 48 and returns its signed-distance-field
 * map. It reuses a binary cache under multicore_font_cache, keyed by the font file name. A cached
 * map is kept only if it covers every requested character. Otherwise it is closed and deleted, and
 * a new map is generated and written back.
 */
package net.welteria.multicore.core.render.font

import java.awt.Font
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import net.welteria.multicore.api.resource.MCResource
import net.welteria.multicore.core.resource.ResourceManager

object CachingFontMapHandler {

    private val fontCacheDirectory = File("multicore_font_cache")
    private val DEFAULT_CHARACTERS = "АаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯя0123456789ІіЇї/\\';+.()-=,[]{} *&#\$@<>!\"|^_`~:?AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz".toSet()

    fun find(
        fontFile: String,
        chars: Set<Char> = DEFAULT_CHARACTERS
    ): ModernFontMapData {
        ensureCacheDirectoryExists()

        val font = ResourceManager.getInputStream(MCResource("fonts/$fontFile")).use { stream ->
            Font
                .createFont(Font.TRUETYPE_FONT, stream)
                .deriveFont(48f)
        }

        val expectedFile = File(fontCacheDirectory, "font_cache_$fontFile.dat")

        if (expectedFile.exists()) {
            val fis = FileInputStream(expectedFile)
            val dis = DataInputStream(fis)
            // Closing dis closes fis as well, also when read throws.
            val cachedData = dis.use { ModernFontMapData.read(it) }

            // A cache built for a smaller character set fails this check, so asking for one extra
            // letter forces a full regeneration.
            if (cachedData.checkAreMapped(chars)) {
                return cachedData
            }
            cachedData.close()

            expectedFile.delete()
        }

        // With the 48 pt font, scale 32 and spread 5, the generator draws at 1536 pt with a 160 px
        // margin and then shrinks the result by 32.
        val generated = FontMapGenerator.generateModernSDFFontMap(
            font = font,
            chars = chars.joinToString(""),
            scale = 32,
            spread = 5
        )

        val fos = FileOutputStream(expectedFile)
        val dos = DataOutputStream(fos)
        ModernFontMapData.write(generated, dos)
        fos.close()
        dos.close()
        return generated
    }

    private fun ensureCacheDirectoryExists() {
        if (!fontCacheDirectory.exists()) {
            fontCacheDirectory.mkdirs()
        }
    }

}
