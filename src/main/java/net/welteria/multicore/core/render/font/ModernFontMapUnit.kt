package net.welteria.multicore.core.render.font

/**
 * One char's rectangle in the font map, in map pixels.
 */
data class ModernFontMapUnit(val x: Double, val y: Double, val width: Double, val height: Double)
