/*
 * Screen event for a mouse release with the pointer coordinates; unlike MouseDownEvent, it carries
 * no button.
 */
package net.welteria.multicore.core.event.events.screen

import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

class MouseUpEvent(
    override val screen: MulticorePrimitiveGuiScreen,
    val mouseX: Double,
    val mouseY: Double,
) : IScreenEvent
