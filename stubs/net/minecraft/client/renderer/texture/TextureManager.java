// Stand-in for the host (Minecraft): textures registered by resource location.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<ResourceLocation, ITextureObject>();
    private final IResourceManager resourceManager;

    public TextureManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public ITextureObject func_110581_b(ResourceLocation location) {
        return textures.get(location);
    }

    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        // Minecraft logs a failed load, registers its missing-texture placeholder and returns
        // false; this stub throws UncheckedIOException and registers nothing.
        try {
            texture.func_110551_a(resourceManager);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        textures.put(location, texture);
        return true;
    }

    public void func_147645_c(ResourceLocation location) {
        ITextureObject texture = textures.remove(location);
        if (texture != null) org.lwjgl.opengl.GL11.glDeleteTextures(texture.func_110552_b());
    }
}
