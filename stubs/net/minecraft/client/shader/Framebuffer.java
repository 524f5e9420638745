// Stand-in for the host (Minecraft): the host draws straight to the window, so this framebuffer
// only keeps its size and makes no GL object.
package net.minecraft.client.shader;

public class Framebuffer {
    public int field_147621_c;
    public int field_147618_d;

    public Framebuffer(int width, int height) {
        func_147613_a(width, height);
    }

    public void func_147613_a(int width, int height) {
        field_147621_c = width;
        field_147618_d = height;
    }
}
