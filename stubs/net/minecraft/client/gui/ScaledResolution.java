// Stand-in for the host (Minecraft): the GUI scale, the largest whole factor that keeps the
// scaled size at least 320x240.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaleFactor;
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft minecraft, int width, int height) {
        int factor = 1;
        while (width / (factor + 1) >= 320 && height / (factor + 1) >= 240) factor++;
        scaleFactor = factor;
        scaledWidth = (int) Math.ceil(width / (double) factor);
        scaledHeight = (int) Math.ceil(height / (double) factor);
    }

    public int func_78325_e() {
        return scaleFactor;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }
}
