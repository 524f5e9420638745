package net.welteria.multicore

import cpw.mods.fml.common.event.FMLPreInitializationEvent
import net.minecraft.client.Minecraft
import net.welteria.multicore.core.event.EventNode
import net.welteria.multicore.core.event.IModernEvent
import net.welteria.multicore.core.event.RootEvents
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11

/**
 * One window and one preInit for the whole test run, as the host opens the window and then loads
 * the mod.
 */
object TestHost {
    const val WIDTH = 1280
    const val HEIGHT = 960

    val minecraft = Minecraft(WIDTH, HEIGHT)

    init {
        MulticoreMod.preInit(FMLPreInitializationEvent())
    }

    /** Starts a frame as the host does: cleared, GUI projection in scaled units. */
    fun frame() {
        minecraft.setupOverlayRendering()
    }

    /** The colour at window pixel (x, y), y from the top, as 0xRRGGBB. */
    fun pixel(x: Int, y: Int): Int {
        val buffer = BufferUtils.createByteBuffer(4)
        GL11.glReadPixels(x, HEIGHT - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer)
        return (buffer.get(0).toInt() and 0xFF shl 16) or (buffer.get(1).toInt() and 0xFF shl 8) or (buffer.get(2).toInt() and 0xFF)
    }

    /** The events of [type] that reach RootEvents while [block] runs. */
    fun <E : IModernEvent> collect(type: Class<E>, block: () -> Unit): List<E> {
        val got = mutableListOf<E>()
        val node = EventNode(type)
        node.listen(type) { got += it }
        RootEvents.addListeningChild(node)
        try {
            block()
        } finally {
            RootEvents.removeListeningChild(node)
        }
        return got
    }
}
