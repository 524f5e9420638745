/*
 * Screen event for a mouse press, carrying the pointer coordinates as doubles and the pressed
 * button index.
 */
package net.welteria.multicore.core.event.events.screen

import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

class MouseDownEvent(
    override val screen: MulticorePrimitiveGuiScreen,
    val mouseX: Double,
    val mouseY: Double,
    val button: Int,
) : IScreenEvent
