// Stand-in for the host (Forge): the stencil bits the display has, set by the mod.
package net.minecraftforge.client;

public class ForgeHooksClient {
    public static int stencilBits = 0;
}
