package net.welteria.multicore.api.gui

interface IScaledResolution {

    fun getScaleFactor(): Double

    fun getScaledWidth(): Int

    fun getScaledHeight(): Int

    /**
     * View size is scaled size times scale factor, e.g. 320 × 2.0 = 640.0.
     */
    fun getViewWidth(): Double = getScaledWidth() * getScaleFactor()

    fun getViewHeight(): Double = getScaledHeight() * getScaleFactor()

}
