/*
 * Per-screen render event carrying the pointer coordinates and a time delta in seconds for
 * time-based drawing.
 */
package net.welteria.multicore.core.event.events.screen

import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

class RenderScreenEvent(
    override val screen: MulticorePrimitiveGuiScreen,
    val mouseX: Double,
    val mouseY: Double,
    val deltaSeconds: Double,
) : IScreenEvent
