/*
 * Runs the mod interactively: it opens the host window, runs preInit, registers two root
 * listeners, opens ExampleScreen and hands control to the host's frame loop. preInit registers
 * adapters and sets up the stencil buffer (see ModLoadTest), so it needs the window's GL context,
 * and all the rest must be set up before run, which returns only once the window is closed.
 */
package net.welteria.multicore.example

import cpw.mods.fml.common.event.FMLPreInitializationEvent
import net.minecraft.client.Minecraft
import net.welteria.multicore.MulticoreMod
import net.welteria.multicore.api.resource.MCResource
import net.welteria.multicore.core.event.RootEvents
import net.welteria.multicore.core.event.events.general.RenderModOverlaysEvent
import net.welteria.multicore.core.event.events.general.ScrollEvent
import net.welteria.multicore.core.event.events.screen.CharacterTypedEvent
import net.welteria.multicore.core.event.events.screen.KeyPressedEvent
import net.welteria.multicore.core.event.events.screen.MouseDownEvent
import net.welteria.multicore.core.event.events.screen.MouseUpEvent
import net.welteria.multicore.core.event.events.screen.RenderScreenEvent
import net.welteria.multicore.core.event.events.screen.ScreenClosedEvent
import net.welteria.multicore.core.gui.GuiManager
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen
import net.welteria.multicore.core.render.GLManager
import net.welteria.multicore.core.render.font.CachingFontMapHandler
import net.welteria.multicore.core.render.font.ModernFontMapData
import net.welteria.multicore.core.resource.ResourceManager
import net.welteria.multicore.core.testing.RenderTest
import net.welteria.multicore.core.util.RenderUtil

/** Starts the stand-in host, loads the mod, and opens a screen as a mod using it would. */
fun main() {
    // The host's part: the window first, then the mod, as FML loads it.
    val minecraft = Minecraft(1280, 960)
    MulticoreMod.preInit(FMLPreInitializationEvent())

    // A client mod's part.
    val font = CachingFontMapHandler.find("DejaVuSans.ttf")
    RootEvents.listen(RenderModOverlaysEvent::class.java) {
        // The overlay is drawn in GUI units, which RenderTest expects; it resets the GUI scale itself.
        RenderTest.render()
        GLManager.withMatrix {
            // Inside withMatrix, so the reset and translate are popped before the next listener
            // draws; y 900 sits 60 pixels above the window's bottom edge.
            GuiManager.resetGuiScale()
            GLManager.translateD(10.0, 900.0, 0.0)
            GLManager.color4F(1f, 1f, 1f, 1f)
            // The second argument is a text size: FontTest shows 24 measuring half the default
            // width.
            font.drawString("Type, click and scroll; ESC closes the screen", 32)
        }
    }
    // Only non-zero wheel deltas arrive here; ModLoadTest shows a raw 120 arriving as 120.0.
    RootEvents.listen(ScrollEvent::class.java) { println("Scrolled ${it.deltaWheel}") }
    GuiManager.setScreen(ExampleScreen(font))

    minecraft.run()
}

/**
 * Every listener is registered in init on the screen's own node, which gets events only while this
 * screen is open.
 */
class ExampleScreen(private val font: ModernFontMapData) : MulticorePrimitiveGuiScreen() {
    private val typed = StringBuilder()
    private val picture = ResourceManager.getTexture(MCResource("quad.png"))

    init {
        registerCloseOnEsc()
        // A screen draws in real pixels: its wrapper has already reset the GUI scale.
        modernScreenEvents.listen(RenderScreenEvent::class.java) {
            GLManager.withMatrix {
                GLManager.color4F(1f, 1f, 1f, 1f)
                GLManager.enableTexture()
                picture.bind()
                RenderUtil.texturedRect(50.0, 400.0, 128.0, 128.0)
                // 640 is the middle of the 1280-wide window, and drawHorizontallyCenteredString
                // centres on the current origin, as FontTest checks.
                GLManager.translateD(640.0, 800.0, 0.0)
                font.drawHorizontallyCenteredString(typed.toString(), 48)
            }
        }
        // Keys with no character, such as char 0 in ScreenTest, raise no CharacterTypedEvent, so
        // nothing is appended for them.
        modernScreenEvents.listen(CharacterTypedEvent::class.java) { typed.append(it.character) }
        modernScreenEvents.listen(KeyPressedEvent::class.java) { println("Key pressed: ${it.keyCode}") }
        // Coordinates arrive in window pixels: ScreenTest sees host GUI coordinates 5, 6 arrive as
        // 20, 24 at scale 4.
        modernScreenEvents.listen(MouseDownEvent::class.java) {
            println("Mouse button ${it.button} down at ${it.mouseX}, ${it.mouseY}")
        }
        modernScreenEvents.listen(MouseUpEvent::class.java) { println("Mouse up at ${it.mouseX}, ${it.mouseY}") }
        modernScreenEvents.listen(ScreenClosedEvent::class.java) { println("Screen closed") }
    }
}
