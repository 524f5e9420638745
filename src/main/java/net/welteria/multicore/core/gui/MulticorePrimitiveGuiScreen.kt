/*
 * Base class for screens that each have their own event node. At construction it attaches a
 * filtered view of that node to RootEvents, so it gets only the screen events that name this
 * instance. It detaches that view when a matching ScreenClosedEvent arrives.
 */
package net.welteria.multicore.core.gui

import net.welteria.multicore.core.event.EventNode
import net.welteria.multicore.core.event.IModernEvent
import net.welteria.multicore.core.event.RootEvents
import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.event.events.screen.KeyPressedEvent
import net.welteria.multicore.core.event.events.screen.ScreenClosedEvent
import org.lwjgl.input.Keyboard

abstract class MulticorePrimitiveGuiScreen {

    val modernScreenEvents = EventNode(IModernEvent::class.java)

    init {
        // Only screen events that belong to this screen are propagated to it
        val filtered = modernScreenEvents.filtered { it is IScreenEvent && it.screen == this }
        RootEvents.addListeningChild(filtered)

        // Removal depends only on the close event, so a screen that is never closed stays attached
        // to RootEvents.
        modernScreenEvents.listen(ScreenClosedEvent::class.java) {
            RootEvents.removeListeningChild(filtered)
        }
    }

    /**
     * Closes the screen when the ESC key is pressed
     */
    fun registerCloseOnEsc() {
        modernScreenEvents.listen(KeyPressedEvent::class.java) { event ->
            if (event.keyCode == Keyboard.KEY_ESCAPE)
                GuiManager.closeScreen()
        }
    }
}
