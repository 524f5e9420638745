// Stand-in for the host (Minecraft): a texture uploaded from an image in memory.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import net.minecraft.client.resources.IResourceManager;

public class DynamicTexture extends AbstractTexture {
    public DynamicTexture(BufferedImage image) {
        upload(image);
    }

    public void func_110551_a(IResourceManager resourceManager) {
    }
}
