/*
 * Checks what preInit leaves behind and how Forge events posted on MinecraftForge.EVENT_BUS become
 * the mod's events, gathered from RootEvents with TestHost.collect. The stencil tests call
 * setupStencilBuffer directly and read ForgeHooksClient.stencilBits, which that setup sets to 8.
 */
package net.welteria.multicore

import cpw.mods.fml.relauncher.ReflectionHelper
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraftforge.client.ForgeHooksClient
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType
import net.minecraftforge.common.MinecraftForge
import net.welteria.multicore.api.gui.IGuiManager
import net.welteria.multicore.api.render.IBufferBuilder
import net.welteria.multicore.api.render.IGLStateManager
import net.welteria.multicore.api.resource.IResourceManager
import net.welteria.multicore.core.adaptmanager.AdapterManager
import net.welteria.multicore.core.event.events.general.RenderModOverlaysEvent
import net.welteria.multicore.core.event.events.general.ScrollEvent
import net.welteria.multicore.implementation.gui.MinecraftGuiManager
import net.welteria.multicore.implementation.render.BasicGlStateManager
import net.welteria.multicore.implementation.render.MinecraftBufferBuilder
import net.welteria.multicore.implementation.resource.MinecraftResourceManager
import net.welteria.multicore.implementation.util.MinecraftUtilities
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ModLoadTest {
    init {
        // Naming the object runs its initialiser once per run, so the window exists and preInit
        // has run before any test.
        TestHost
    }

    @Test
    fun `preInit registers the four adapters and sets up the stencil buffer`() {
        assertTrue(AdapterManager[IGuiManager::class.java] is MinecraftGuiManager)
        assertTrue(AdapterManager[IBufferBuilder::class.java] is MinecraftBufferBuilder)
        assertTrue(AdapterManager[IGLStateManager::class.java] is BasicGlStateManager)
        assertTrue(AdapterManager[IResourceManager::class.java] is MinecraftResourceManager)
        assertEquals(8, ForgeHooksClient.stencilBits)
    }

    @Test
    fun `forceDisplayStencil skips the stencil setup`() {
        // Reset to 0 so that a setup that does run would show up as 8.
        ForgeHooksClient.stencilBits = 0
        System.setProperty("forge.forceDisplayStencil", "TRUE")
        try {
            MinecraftUtilities.setupStencilBuffer()
        } finally {
            // Cleared in finally so no later test sees the property.
            System.clearProperty("forge.forceDisplayStencil")
        }
        assertEquals(0, ForgeHooksClient.stencilBits)
        // Without the property the same call sets 8 again, so the skip comes from the property
        // alone.
        MinecraftUtilities.setupStencilBuffer()
        assertEquals(8, ForgeHooksClient.stencilBits)
    }

    @Test
    fun `on the EXT framebuffer path the bound framebuffer is checked and passes`() {
        val kind = ReflectionHelper.findField(OpenGlHelper::class.java, "field_153212_w")
        // 2 selects the framebuffer path the test names, and 0 is written back in finally for
        // later tests; the test passes by not throwing.
        kind.setInt(null, 2)
        try {
            MinecraftUtilities.setupStencilBuffer()
        } finally {
            kind.setInt(null, 0)
        }
    }

    @Test
    fun `only the overlay pass for ALL becomes one RenderModOverlaysEvent`() {
        val got = TestHost.collect(RenderModOverlaysEvent::class.java) {
            // HOTBAR is dropped, so the Minecraft frame loop, which posts a Post for every element
            // type, yields one event per frame.
            MinecraftForge.EVENT_BUS.post(RenderGameOverlayEvent.Post(ElementType.ALL))
            MinecraftForge.EVENT_BUS.post(RenderGameOverlayEvent.Post(ElementType.HOTBAR))
        }
        assertEquals(1, got.size)
    }

    @Test
    fun `a wheel delta becomes a ScrollEvent and zero is dropped`() {
        val got = TestHost.collect(ScrollEvent::class.java) {
            MinecraftForge.EVENT_BUS.post(MouseEvent(120))
            // The zero delta yields no event; 120 arrives as an equal ScrollEvent(120.0).
            MinecraftForge.EVENT_BUS.post(MouseEvent(0))
        }
        assertEquals(listOf(ScrollEvent(120.0)), got)
    }
}
