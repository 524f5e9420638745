/*
 * Scaled screen size, where the view sizes scale it back up; for example, width 320 at factor 2.0
 * gives 640.0.
 */
package net.welteria.multicore.api.gui

interface IScaledResolution {

    val scaleFactor: Double

    val scaledWidth: Int

    val scaledHeight: Int

    val viewWidth: Double get() = scaledWidth * scaleFactor

    val viewHeight: Double get() = scaledHeight * scaleFactor

}
