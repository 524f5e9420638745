// Stand-in for the host (Minecraft): a GL texture made on first use, uploaded from an image.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public abstract class AbstractTexture implements ITextureObject {
    protected int field_110553_a = -1;

    public int func_110552_b() {
        if (field_110553_a == -1) field_110553_a = GL11.glGenTextures();
        return field_110553_a;
    }

    public void func_147631_c() {
        if (field_110553_a == -1) return;
        GL11.glDeleteTextures(field_110553_a);
        field_110553_a = -1;
    }

    /**
     * Minecraft's AbstractTexture has no such method; its textures upload through TextureUtil,
     * whose blur and clamp options can change the filtering fixed here.
     */
    protected void upload(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        IntBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        pixels.put(image.getRGB(0, 0, width, height, null, 0, width)).flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, func_110552_b());
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA,
                GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
    }
}
