package net.welteria.multicore.core.event.events.screen

import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

/**
 * registerCloseOnEsc compares keyCode against Keyboard.KEY_ESCAPE to decide whether to close.
 */
class KeyPressedEvent(
    override val screen: MulticorePrimitiveGuiScreen,
    val keyCode: Int,
) : IScreenEvent
