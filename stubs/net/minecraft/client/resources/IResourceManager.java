// Stand-in for the host (Minecraft): opens assets/<domain>/<path> from the classpath.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

public class IResourceManager {
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        String name = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        // Reads only the classpath; Minecraft's resource manager searches its resource packs
        // instead.
        final InputStream stream = IResourceManager.class.getClassLoader().getResourceAsStream(name);
        if (stream == null) throw new FileNotFoundException(name);
        return new IResource() {
            public InputStream func_110527_b() {
                return stream;
            }
        };
    }

    public interface IResource {
        InputStream func_110527_b();
    }
}
