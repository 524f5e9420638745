// Stand-in for the host (Minecraft): the window, its screen and textures, and the frame loop.
package net.minecraft.client;

import cpw.mods.fml.common.eventhandler.EventBus;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.shader.Framebuffer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

public class Minecraft {
    private static Minecraft instance;

    public int field_71443_c;
    public int field_71440_d;
    public GuiScreen field_71462_r;

    private final IResourceManager resourceManager = new IResourceManager();
    private final TextureManager textureManager = new TextureManager(resourceManager);
    private final Framebuffer framebuffer;

    /** Opens the window with 8 stencil bits, as the host does before it loads mods. */
    public Minecraft(int width, int height) throws LWJGLException {
        field_71443_c = width;
        field_71440_d = height;
        Display.setDisplayMode(new DisplayMode(width, height));
        Display.setTitle("Minecraft 1.7.10");
        // Forge asks for stencil bits only when forge.forceDisplayStencil is set; this stub always
        // asks for 8.
        Display.create(new PixelFormat().withDepthBits(24).withStencilBits(8));
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        framebuffer = new Framebuffer(width, height);
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Minecraft calls the old screen's func_146281_b before replacing the field, turns null into
     * the main menu when no world is loaded, and hands a new screen its host and scaled size
     * before func_73866_w_; this stub swaps the field first, keeps null and only calls
     * func_73866_w_.
     */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null) old.func_146281_b();
        if (screen != null) screen.func_73866_w_();
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    public Framebuffer func_147110_a() {
        return framebuffer;
    }

    /** Clears the window and sets the GUI projection in scaled units, y down. */
    public ScaledResolution setupOverlayRendering() {
        ScaledResolution resolution = new ScaledResolution(this, field_71443_c, field_71440_d);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, resolution.func_78326_a(), resolution.func_78328_b(), 0, -1000, 1000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        return resolution;
    }

    /** Runs frames until the window is closed. */
    public void run() {
        EventBus bus = MinecraftForge.EVENT_BUS;
        while (!Display.isCloseRequested()) {
            ScaledResolution resolution = setupOverlayRendering();
            int scale = resolution.func_78325_e();
            for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values())
                bus.post(new RenderGameOverlayEvent.Post(type));
            int mouseX = Mouse.getX() / scale;
            int mouseY = (field_71440_d - Mouse.getY() - 1) / scale;
            if (field_71462_r != null) field_71462_r.func_73863_a(mouseX, mouseY, 0F);
            while (Keyboard.next()) {
                if (Keyboard.getEventKeyState() && field_71462_r != null)
                    field_71462_r.func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
            }
            while (Mouse.next()) {
                bus.post(new MouseEvent(Mouse.getEventDWheel()));
                int button = Mouse.getEventButton();
                if (button < 0 || field_71462_r == null) continue;
                int x = Mouse.getEventX() / scale;
                int y = (field_71440_d - Mouse.getEventY() - 1) / scale;
                if (Mouse.getEventButtonState()) field_71462_r.func_73864_a(x, y, button);
                else field_71462_r.func_146286_b(x, y, button);
            }
            Display.update();
            Display.sync(60);
        }
        Display.destroy();
    }
}
