/*
 * A payload-free event; listeners react to its type alone.
 */
package net.welteria.multicore.core.event.events.general

import net.welteria.multicore.core.event.IModernEvent

class RenderModOverlaysEvent : IModernEvent
