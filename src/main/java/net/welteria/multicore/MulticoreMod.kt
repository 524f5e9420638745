/*
 * Forge mod entry point for Minecraft 1.7.10. During pre-initialization it registers the
 * Minecraft-backed implementations of the GUI, buffer builder, GL state and resource interfaces
 * with AdapterManager, then prepares the stencil buffer. It next checks that all four interfaces
 * are present and finally subscribes the Minecraft listener to the Forge event bus.
 */
package net.welteria.multicore

import cpw.mods.fml.common.Mod
import cpw.mods.fml.common.event.FMLPreInitializationEvent
import net.minecraftforge.common.MinecraftForge
import net.welteria.multicore.api.gui.IGuiManager
import net.welteria.multicore.api.render.IBufferBuilder
import net.welteria.multicore.api.render.IGLStateManager
import net.welteria.multicore.api.resource.IResourceManager
import net.welteria.multicore.core.MulticoreInitialization
import net.welteria.multicore.core.adaptmanager.AdapterManager
import net.welteria.multicore.implementation.MinecraftListener
import net.welteria.multicore.implementation.gui.MinecraftGuiManager
import net.welteria.multicore.implementation.render.BasicGlStateManager
import net.welteria.multicore.implementation.render.MinecraftBufferBuilder
import net.welteria.multicore.implementation.resource.MinecraftResourceManager
import net.welteria.multicore.implementation.util.MinecraftUtilities

@Mod(modid = "multicore", dependencies = "required-after:forgelin;", acceptedMinecraftVersions = "[1.7.10]", modLanguageAdapter = "net.shadowfacts.forgelin.KotlinAdapter")
object MulticoreMod {

    @Mod.EventHandler
    fun preInit(event: FMLPreInitializationEvent){
        // All four registrations must come before basicsReady, which throws IllegalStateException
        // for any interface left without an adapter.
        AdapterManager[IGuiManager::class.java] = MinecraftGuiManager()

        AdapterManager[IBufferBuilder::class.java] = MinecraftBufferBuilder()

        AdapterManager[IGLStateManager::class.java] = BasicGlStateManager()

        AdapterManager[IResourceManager::class.java] = MinecraftResourceManager()

        MinecraftUtilities.setupStencilBuffer()

        MulticoreInitialization.basicsReady()

        // This is registered last, so the listener starts receiving Forge events only after the
        // adapters have been checked.
        MinecraftForge.EVENT_BUS.register(MinecraftListener)
    }

}
