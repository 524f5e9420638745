/*
 * Startup check run after the adapters are registered. Each requireType call throws
 * IllegalStateException if an interface has no adapter, so a missing registration fails
 * pre-initialization at once rather than at first use.
 */
package net.welteria.multicore.core

import net.welteria.multicore.api.gui.IGuiManager
import net.welteria.multicore.api.render.IBufferBuilder
import net.welteria.multicore.api.render.IGLStateManager
import net.welteria.multicore.api.resource.IResourceManager
import net.welteria.multicore.core.adaptmanager.AdapterManager

object MulticoreInitialization {

    fun basicsReady(){
        AdapterManager.requireType(IGuiManager::class.java)
        AdapterManager.requireType(IBufferBuilder::class.java)
        AdapterManager.requireType(IGLStateManager::class.java)
        AdapterManager.requireType(IResourceManager::class.java)
    }

}
