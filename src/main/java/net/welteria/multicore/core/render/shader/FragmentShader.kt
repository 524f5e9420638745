/*
 * Wraps one GLSL fragment shader in a program that is compiled and linked lazily on the first
 * start and reused afterward, with programId 0 meaning not yet built. start makes the program
 * current, and end returns to the fixed-function pipeline. Uniform setters resolve names through a
 * per-instance cache and write to whichever program is current, so they belong between start and
 * end.
 */
package net.welteria.multicore.core.render.shader

import net.welteria.multicore.core.render.GLManager
import org.lwjgl.opengl.GL11.GL_TRUE
import org.lwjgl.opengl.GL20.GL_COMPILE_STATUS
import org.lwjgl.opengl.GL20.GL_FRAGMENT_SHADER

class FragmentShader(
    private val source: String
) {
    private val uniformLocationCache = LinkedHashMap<String, Int>()
    private var programId: Int = 0

    fun start() {
        ensureCreated()
        GLManager.useProgram(programId)
    }

    fun end() {
        GLManager.useProgram(0)
    }

    /**
     * The program is current inside the block, so setters called there reach this shader.
     */
    inline fun using(code: FragmentShader.() -> Unit) {
        start()
        code()
        end()
    }

    private fun ensureCreated() {
        // A compile error throws with the driver log and removes the shader object, leaving
        // programId at 0, so the next start tries again.
        if (programId != 0) {
            return
        }

        val shaderId = GLManager.createShader(GL_FRAGMENT_SHADER)
        GLManager.shaderSource(shaderId, source)
        GLManager.compileShader(shaderId)
        val success = GLManager.getShaderI(shaderId, GL_COMPILE_STATUS) == GL_TRUE
        if (!success) {
            val log = GLManager.getShaderInfoLog(shaderId)
            GLManager.deleteShader(shaderId)
            throw IllegalArgumentException("Shader compilation failed: $log")
        }
        programId = GLManager.createProgram()
        GLManager.attachShader(programId, shaderId)
        GLManager.linkProgram(programId)
        // Deleting after attach only flags the shader; OpenGL keeps it alive while the program
        // holds it.
        GLManager.deleteShader(shaderId)
    }

    /**
     * Results are cached by name, including -1 for names the driver does not report; the lookup
     * uses programId, so it assumes start has already built the program.
     */
    private fun getUniformLocation(key: String): Int {
        return uniformLocationCache.getOrPut(key) {
            GLManager.getUniformLocation(programId, key)
        }
    }

    fun setUniformVec4(key: String, x: Float, y: Float, z: Float, w: Float) {
        GLManager.setUniformVec4(getUniformLocation(key), x, y, z, w)
    }

    fun setUniformI(key: String, value: Int) {
        GLManager.setUniformI(getUniformLocation(key), value)
    }

    fun setUniformF(key: String, value: Float) {
        GLManager.setUniformF(getUniformLocation(key), value)
    }
}
