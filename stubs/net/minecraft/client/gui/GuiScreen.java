// Stand-in for the host (Minecraft): a screen the host draws and hands input to.
package net.minecraft.client.gui;

public class GuiScreen {
    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_73869_a(char character, int keyCode) {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_146281_b() {
    }

    public void func_73864_a(int mouseX, int mouseY, int button) {
    }

    public void func_146286_b(int mouseX, int mouseY, int button) {
    }
}
