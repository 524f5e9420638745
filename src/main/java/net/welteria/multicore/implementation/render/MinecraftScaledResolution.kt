/*
 * Adapts the host ScaledResolution to IScaledResolution. Each property reads the wrapped object
 * again on every access, and the scale factor is turned from an integer into a Double.
 */
package net.welteria.multicore.implementation.render

import net.minecraft.client.gui.ScaledResolution
import net.welteria.multicore.api.gui.IScaledResolution

class MinecraftScaledResolution(private val res: ScaledResolution): IScaledResolution {

    override val scaleFactor: Double
        get() = res.func_78325_e().toDouble()
    override val scaledWidth: Int
        get() = res.func_78326_a()
    override val scaledHeight: Int
        get() = res.func_78328_b()

}
