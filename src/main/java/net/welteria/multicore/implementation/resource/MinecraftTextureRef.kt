/*
 * Wraps a client texture object behind IMCTexture, passing its GL id through and releasing it on
 * request.
 */
package net.welteria.multicore.implementation.resource

import net.minecraft.client.renderer.texture.AbstractTexture
import net.minecraft.client.renderer.texture.ITextureObject
import net.welteria.multicore.api.resource.IMCTexture

class MinecraftTextureRef(private val textureObj: ITextureObject) : IMCTexture {
    override fun getGlId(): Int {
        return this.textureObj.func_110552_b()
    }

    override fun deleteTexture() {
        // Only AbstractTexture instances are released; any other ITextureObject is left untouched.
        if (this.textureObj is AbstractTexture) this.textureObj.func_147631_c()
    }
}
