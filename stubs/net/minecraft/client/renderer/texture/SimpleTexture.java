// Stand-in for the host (Minecraft): a PNG loaded through the resource manager.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    private final ResourceLocation location;

    public SimpleTexture(ResourceLocation location) {
        this.location = location;
    }

    /**
     * Minecraft first deletes the old GL texture here; this stub reuses its id.
     */
    public void func_110551_a(IResourceManager resourceManager) throws IOException {
        InputStream stream = resourceManager.func_110536_a(location).func_110527_b();
        try {
            upload(ImageIO.read(stream));
        } finally {
            stream.close();
        }
    }
}
