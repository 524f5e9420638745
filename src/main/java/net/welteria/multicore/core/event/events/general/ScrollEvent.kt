/*
 * Event that carries only the mouse wheel delta, as a Double.
 */
package net.welteria.multicore.core.event.events.general

import net.welteria.multicore.core.event.IModernEvent

data class ScrollEvent(val deltaWheel: Double) : IModernEvent
