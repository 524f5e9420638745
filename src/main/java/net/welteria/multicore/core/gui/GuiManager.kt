/*
 * Forwards every IGuiManager call to the adapter that AdapterManager supplies, and adds a helper
 * that undoes GUI scaling.
 */
package net.welteria.multicore.core.gui

import net.welteria.multicore.api.gui.IGuiManager
import net.welteria.multicore.api.gui.IScaledResolution
import net.welteria.multicore.core.adaptmanager.AdapterManager
import net.welteria.multicore.core.render.GLManager

object GuiManager : IGuiManager by AdapterManager.get(IGuiManager::class.java) {

    fun resetGuiScale() {
        // A scaleFactor of 2 gives 0.5 on every axis.
        val f: Double = 1.0 / screenResolution.scaleFactor

        GLManager.scaleD(f, f, f)
    }
}
