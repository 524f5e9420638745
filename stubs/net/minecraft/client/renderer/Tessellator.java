// Stand-in for the host (Minecraft): collects one batch of vertices and draws it with GL.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    private final List<double[]> vertices = new ArrayList<double[]>();
    private int mode;

    /**
     * Minecraft throws IllegalStateException if a batch is already open; this stub silently
     * discards pending vertices instead.
     */
    public void func_78371_b(int mode) {
        this.mode = mode;
        vertices.clear();
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        vertices.add(new double[]{x, y, z, u, v});
    }

    public void func_78377_a(double x, double y, double z) {
        vertices.add(new double[]{x, y, z});
    }

    public int func_78381_a() {
        GL11.glBegin(mode);
        for (double[] vertex : vertices) {
            if (vertex.length == 5) GL11.glTexCoord2d(vertex[3], vertex[4]);
            GL11.glVertex3d(vertex[0], vertex[1], vertex[2]);
        }
        GL11.glEnd();
        int drawn = vertices.size();
        vertices.clear();
        return drawn;
    }
}
