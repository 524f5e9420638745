/*
 * Prepares stencil support: unless forced by a system property, it stores the current stencil bit
 * count in ForgeHooksClient, then calls func_147613_a on the client framebuffer with that
 * framebuffer's own two fields. In EXT mode it also checks that the framebuffer is complete.
 */
package net.welteria.multicore.implementation.util

import cpw.mods.fml.relauncher.ReflectionHelper
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraftforge.client.ForgeHooksClient
import org.lwjgl.opengl.EXTFramebufferObject
import org.lwjgl.opengl.GL11

object MinecraftUtilities {
    fun setupStencilBuffer() {
        // A missing property counts as "false", so the setup runs by default.
        if (System.getProperty("forge.forceDisplayStencil", "false").toBoolean()) return
        val stencilBits = GL11.glGetInteger(GL11.GL_STENCIL_BITS)
        // The field is static, so the receiver is null; findField throws if the field is absent.
        ReflectionHelper.findField(ForgeHooksClient::class.java, "stencilBits").setInt(null, stencilBits)
        val framebuffer = Minecraft.func_71410_x().func_147110_a()
        framebuffer.func_147613_a(framebuffer.field_147621_c, framebuffer.field_147618_d)
        // Framebuffer type in use; only the EXT path (2) is checked here
        val mode = ReflectionHelper.findField(OpenGlHelper::class.java, "field_153212_w").getInt(null)
        if (mode != 2) return
        val check = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT)
        // An incomplete status is raised to the caller as IllegalStateException.
        if (check != EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT) throw IllegalStateException(
            "Stencil not supported!"
        )
    }
}
