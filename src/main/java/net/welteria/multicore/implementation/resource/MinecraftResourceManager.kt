/*
 * Adapts IResourceManager to the running Minecraft client: each method turns an MCResource into a
 * ResourceLocation through toPath() and hands it to the client's texture or resource objects.
 * Textures come back wrapped in MinecraftTextureRef, so callers only ever see IMCTexture.
 */
package net.welteria.multicore.implementation.resource

import java.awt.image.BufferedImage
import java.io.InputStream
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.texture.DynamicTexture
import net.minecraft.client.renderer.texture.SimpleTexture
import net.minecraft.util.ResourceLocation
import net.welteria.multicore.api.resource.IMCTexture
import net.welteria.multicore.api.resource.IResourceManager
import net.welteria.multicore.api.resource.MCResource

class MinecraftResourceManager : IResourceManager {
    override fun getTexture(resource: MCResource): IMCTexture {
        val res = ResourceLocation(resource.toPath())

        val tex = Minecraft.func_71410_x().func_110434_K()
        var texObj = tex.func_110581_b(res)
        // On a null lookup, a SimpleTexture is built for res and passed with res to func_110579_a;
        // a non-null entry is reused as it is.
        if (texObj == null) {
            texObj = SimpleTexture(res)
            tex.func_110579_a(res, texObj)
        }

        return MinecraftTextureRef(texObj)
    }

    override fun deleteTexture(resource: MCResource) {
        val res = ResourceLocation(resource.toPath())

        val tex = Minecraft.func_71410_x().func_110434_K()
        tex.func_147645_c(res)
    }

    override fun getDynamicTexture(image: BufferedImage): IMCTexture {
        // Nothing is cached here: every call wraps a new DynamicTexture, so the caller must
        // release it through deleteTexture.
        return MinecraftTextureRef(DynamicTexture(image))
    }

    override fun getInputStream(resource: MCResource): InputStream {
        val res = ResourceLocation(resource.toPath())

        return Minecraft.func_71410_x().func_110442_L().func_110536_a(res).func_110527_b()
    }
}
