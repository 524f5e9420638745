/*
 * Contract for opening and closing multicore screens and for reading the current scaled screen
 * resolution.
 */
package net.welteria.multicore.api.gui

import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

interface IGuiManager {

    fun setScreen(screen: MulticorePrimitiveGuiScreen)

    fun closeScreen()

    val screenResolution: IScaledResolution

}
