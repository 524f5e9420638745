/*
 * Loads textures and raw streams for MCResource paths, wraps BufferedImages as dynamic textures,
 * and deletes textures by resource.
 */
package net.welteria.multicore.api.resource

import java.awt.image.BufferedImage
import java.io.InputStream

interface IResourceManager {

    fun getTexture(resource: MCResource): IMCTexture

    fun getDynamicTexture(image: BufferedImage): IMCTexture

    fun getInputStream(resource: MCResource): InputStream

    fun deleteTexture(resource: MCResource)
}
