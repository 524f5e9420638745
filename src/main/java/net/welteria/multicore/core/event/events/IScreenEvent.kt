/*
 * Marks events tied to one screen; the screen field lets each screen filter out events meant for
 * other screens.
 */
package net.welteria.multicore.core.event.events

import net.welteria.multicore.core.event.IModernEvent
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

interface IScreenEvent : IModernEvent {

    val screen: MulticorePrimitiveGuiScreen

    open class Base(override val screen: MulticorePrimitiveGuiScreen) : IScreenEvent
}
