/*
 * Adapts a MulticorePrimitiveGuiScreen to the host GuiScreen. Each override turns a host callback
 * into a screen event on RootEvents that carries the wrapped screen. Mouse coordinates are
 * multiplied by GuiManager's current scale factor before dispatch. Rendering also passes the
 * seconds since the previous render, or since setup for the first frame. Keyboard repeat events
 * stay on from setup until close.
 */
package net.welteria.multicore.implementation.gui

import net.minecraft.client.gui.GuiScreen
import net.welteria.multicore.core.event.RootEvents
import net.welteria.multicore.core.event.events.screen.CharacterTypedEvent
import net.welteria.multicore.core.event.events.screen.KeyPressedEvent
import net.welteria.multicore.core.event.events.screen.MouseDownEvent
import net.welteria.multicore.core.event.events.screen.MouseUpEvent
import net.welteria.multicore.core.event.events.screen.RenderScreenEvent
import net.welteria.multicore.core.event.events.screen.ScreenClosedEvent
import net.welteria.multicore.core.gui.GuiManager
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen
import net.welteria.multicore.core.render.GLManager
import net.welteria.multicore.core.util.DeltaTimeTracker
import org.lwjgl.input.Keyboard

class MinecraftGuiWrapper(private val back: MulticorePrimitiveGuiScreen): GuiScreen() {

    private val deltaTimeTracker = DeltaTimeTracker()

    override fun func_73866_w_() {
        // Turned on while this screen is shown and turned off again in func_146281_b. The host
        // closes the previous screen before this call, so its func_146281_b cannot undo it.
        Keyboard.enableRepeatEvents(true)
        // The result is discarded; this call only resets the tracker so the first render's delta
        // counts from setup, not from construction.
        deltaTimeTracker.tickMs()
    }

    override fun func_73863_a(mPosX: Int, mPosY: Int, partialTicks: Float) {
        // Any matrix change made by resetGuiScale or the render handlers is undone by the matching
        // popMatrix, so it does not leak into later rendering.
        GLManager.pushMatrix()
        GuiManager.resetGuiScale()

        // Positions are scaled and become Doubles: with a factor of 2.0, a mouse at (100, 50) is
        // reported as (200.0, 100.0).
        val rescaleMultiplier = GuiManager.screenResolution.scaleFactor
        RootEvents.accept(RenderScreenEvent(back, mPosX * rescaleMultiplier, mPosY * rescaleMultiplier, deltaTimeTracker.tickSec()))

        GLManager.popMatrix()
    }

    override fun func_73869_a(char: Char, key: Int) {
        // A key event is always sent. A character event follows only when the character passes
        // isAllowedCharacter.
        RootEvents.accept(KeyPressedEvent(back, key))

        if (isAllowedCharacter(char)) {
            RootEvents.accept(CharacterTypedEvent(back, char))
        }
    }

    override fun func_73868_f(): Boolean = false

    private fun isAllowedCharacter(c: Char): Boolean {
        // Rejects control characters below space and DEL; for example, backspace (8) is rejected
        // and 'a' is accepted.
        return c >= ' ' && c != '\u007F'
    }

    override fun func_146281_b() {
        // Repeat is turned off before ScreenClosedEvent is sent, so handlers of that event already
        // see it off.
        Keyboard.enableRepeatEvents(false)

        RootEvents.accept(ScreenClosedEvent(back))
    }

    override fun func_73864_a(mPosX: Int, mPosY: Int, button: Int) {
        val rescaleMultiplier = GuiManager.screenResolution.scaleFactor
        RootEvents.accept(MouseDownEvent(back, mPosX * rescaleMultiplier, mPosY * rescaleMultiplier, button))
    }

    override fun func_146286_b(mPosX: Int, mPosY: Int, button: Int) {
        // Uses the same scaling as the mouse-down handler, so press and release positions match.
        val rescaleMultiplier = GuiManager.screenResolution.scaleFactor
        RootEvents.accept(MouseUpEvent(back, mPosX * rescaleMultiplier, mPosY * rescaleMultiplier))
    }

}
