/*
 * Signals that a screen has closed; the matching screen then detaches its event node from
 * RootEvents.
 */
package net.welteria.multicore.core.event.events.screen

import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

class ScreenClosedEvent(override val screen: MulticorePrimitiveGuiScreen) : IScreenEvent
