// Stand-in for the host (Minecraft): the framebuffer kind, 0 for the GL 3.0 path.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    private static int field_153212_w = 0;
}
