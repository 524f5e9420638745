/*
 * Implements IResourceManager by forwarding each of its four methods, unchanged, to the
 * implementation that AdapterManager returns for that interface.
 */
package net.welteria.multicore.core.resource

import java.awt.image.BufferedImage
import java.io.InputStream

import net.welteria.multicore.api.resource.IMCTexture
import net.welteria.multicore.api.resource.IResourceManager
import net.welteria.multicore.api.resource.MCResource
import net.welteria.multicore.core.adaptmanager.AdapterManager

object ResourceManager : IResourceManager {
    /**
     * This lookup runs once, when the object is first accessed, and all four overrides share the
     * result.
     */
    private val delegate = AdapterManager.get(IResourceManager::class.java)

    override fun deleteTexture(resource: MCResource) = delegate.deleteTexture(resource)
    override fun getDynamicTexture(image: BufferedImage): IMCTexture = delegate.getDynamicTexture(image)
    override fun getInputStream(resource: MCResource): InputStream = delegate.getInputStream(resource)
    override fun getTexture(resource: MCResource): IMCTexture = delegate.getTexture(resource)
}
