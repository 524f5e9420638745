/*
 * Opens screens through GuiManager and calls the host screen's input methods directly, as the
 * Minecraft frame loop does, checking which screen events reach each screen. The second test
 * checks the resolution of the 1280 by 960 window and the matrix resetGuiScale leaves.
 */
package net.welteria.multicore

import net.welteria.multicore.core.event.IModernEvent
import net.welteria.multicore.core.event.RootEvents
import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.event.events.screen.CharacterTypedEvent
import net.welteria.multicore.core.event.events.screen.KeyPressedEvent
import net.welteria.multicore.core.event.events.screen.MouseDownEvent
import net.welteria.multicore.core.event.events.screen.MouseUpEvent
import net.welteria.multicore.core.event.events.screen.RenderScreenEvent
import net.welteria.multicore.core.event.events.screen.ScreenClosedEvent
import net.welteria.multicore.core.gui.GuiManager
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen
import net.welteria.multicore.implementation.gui.MinecraftGuiWrapper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11

class ScreenTest {
    private val minecraft = TestHost.minecraft

    class RecordingScreen : MulticorePrimitiveGuiScreen() {
        val events = mutableListOf<IModernEvent>()

        init {
            modernScreenEvents.listen(IScreenEvent::class.java) { events += it }
        }
    }

    @Test
    fun `an opened screen gets its own input as events until ESC closes it`() {
        val screen = RecordingScreen()
        // Never opened, so it must get nothing: events go only to the open screen.
        val other = RecordingScreen()
        screen.registerCloseOnEsc()
        GuiManager.setScreen(screen)
        val host = minecraft.field_71462_r
        // The host holds a MinecraftGuiWrapper around the screen, not the screen itself.
        assertTrue(host is MinecraftGuiWrapper)

        TestHost.frame()
        // The host passes GUI units and the events carry window pixels at scale 4: 10, 20 becomes
        // 40, 80, 5, 6 becomes 20, 24 and 7, 8 becomes 28, 32.
        host.func_73863_a(10, 20, 0f)
        // A key with a character gives KeyPressedEvent then CharacterTypedEvent; char 0 below
        // gives only the key event, hence six events.
        host.func_73869_a('a', 30)
        host.func_73869_a(0.toChar(), 42)
        host.func_73864_a(5, 6, 1)
        host.func_146286_b(7, 8, 1)

        val render = screen.events[0] as RenderScreenEvent
        assertEquals(listOf(40.0, 80.0), listOf(render.mouseX, render.mouseY))
        assertTrue(render.deltaSeconds >= 0.0)
        assertEquals(30, (screen.events[1] as KeyPressedEvent).keyCode)
        assertEquals('a', (screen.events[2] as CharacterTypedEvent).character)
        assertEquals(42, (screen.events[3] as KeyPressedEvent).keyCode)
        val down = screen.events[4] as MouseDownEvent
        assertEquals(listOf(20.0, 24.0, 1.0), listOf(down.mouseX, down.mouseY, down.button.toDouble()))
        val up = screen.events[5] as MouseUpEvent
        assertEquals(listOf(28.0, 32.0), listOf(up.mouseX, up.mouseY))
        assertEquals(6, screen.events.size)
        assertEquals(emptyList<IModernEvent>(), other.events)

        // Char 27 is ESC; registerCloseOnEsc makes it clear the host's screen and end with
        // ScreenClosedEvent.
        host.func_73869_a(27.toChar(), 1)
        assertNull(minecraft.field_71462_r)
        assertTrue(screen.events.last() is ScreenClosedEvent)

        val closedAt = screen.events.size
        // An event posted at the root after closing no longer reaches the screen.
        RootEvents.accept(KeyPressedEvent(screen, 2))
        assertEquals(closedAt, screen.events.size)
    }

    @Test
    fun `the resolution follows the display and resetGuiScale undoes the GUI scale`() {
        val resolution = GuiManager.screenResolution
        assertEquals(4.0, resolution.scaleFactor)
        // 1280 by 960 at scale factor 4 gives 320 by 240 GUI units.
        assertEquals(listOf(320, 240), listOf(resolution.scaledWidth, resolution.scaledHeight))
        assertEquals(listOf(1280.0, 960.0), listOf(resolution.viewWidth, resolution.viewHeight))

        TestHost.frame()
        GuiManager.resetGuiScale()
        val matrix = BufferUtils.createFloatBuffer(16)
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrix)
        // Elements 0 and 5 are the x and y scale of the column-major matrix: 0.25 undoes the
        // factor of 4.
        assertEquals(listOf(0.25f, 0.25f), listOf(matrix.get(0), matrix.get(5)))
    }
}
