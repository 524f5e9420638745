/*
 * Implements IGuiManager on top of the host client: it shows a screen by wrapping it in
 * MinecraftGuiWrapper, closes it by passing null, and reports resolution.
 */
package net.welteria.multicore.implementation.gui

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.ScaledResolution
import net.welteria.multicore.api.gui.IGuiManager
import net.welteria.multicore.api.gui.IScaledResolution
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen
import net.welteria.multicore.implementation.render.MinecraftScaledResolution

class MinecraftGuiManager: IGuiManager {

    /**
     * A new ScaledResolution is built on every access, so the result follows the window's current
     * size and is never cached.
     */
    override val screenResolution: IScaledResolution
        get() = MinecraftScaledResolution(ScaledResolution(Minecraft.func_71410_x(), Minecraft.func_71410_x().field_71443_c, Minecraft.func_71410_x().field_71440_d))

    override fun setScreen(screen: MulticorePrimitiveGuiScreen) {
        Minecraft.func_71410_x().func_147108_a(MinecraftGuiWrapper(screen))
    }

    override fun closeScreen() {
        Minecraft.func_71410_x().func_147108_a(null)
    }

}
