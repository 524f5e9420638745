/*
 * Turns host Forge events into this library's RootEvents: overlay post-render becomes
 * RenderModOverlaysEvent and mouse wheel movement becomes ScrollEvent.
 */
package net.welteria.multicore.implementation

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType
import net.welteria.multicore.core.event.RootEvents
import net.welteria.multicore.core.event.events.general.RenderModOverlaysEvent
import net.welteria.multicore.core.event.events.general.ScrollEvent

object MinecraftListener {

    @SubscribeEvent
    fun renderOverlayEvent(event: RenderGameOverlayEvent.Post) {
        // Only the ALL element type passes, so other element types never produce a
        // RenderModOverlaysEvent.
        if (event.type != ElementType.ALL) return

        RootEvents.accept(RenderModOverlaysEvent())
    }

    @SubscribeEvent
    fun scrollEvent(event: MouseEvent) {
        // Mouse events with no wheel movement are dropped. The signed wheel delta is passed on as
        // a Double.
        if (event.dwheel == 0) return

        RootEvents.accept(ScrollEvent(event.dwheel.toDouble()))
    }

}
