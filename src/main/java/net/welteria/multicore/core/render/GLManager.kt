/*
 * Gives one GL state API as a singleton by passing every IGLStateManager call unchanged to the
 * implementation AdapterManager supplies. It holds no state of its own: all GL state lives behind
 * the delegate, so OpenGL sees the calls in the order callers make them. Compile-time copies of a
 * few GL11 constants give callers the int arguments for the stencil and matrix calls. Two inline
 * helpers run a block between a push and a pop of the matrix or attribute stack.
 */
package net.welteria.multicore.core.render

import net.welteria.multicore.api.render.IGLStateManager
import net.welteria.multicore.core.adaptmanager.AdapterManager
import org.intellij.lang.annotations.Language
import org.lwjgl.opengl.GL11

object GLManager : IGLStateManager {

    /**
     * Looked up on the first access to GLManager, and every method below goes through this one
     * instance.
     */
    private val delegate: IGLStateManager = AdapterManager.get(IGLStateManager::class.java)

    // OpenGL's values, for the int arguments below.
    const val GL_STENCIL_BUFFER_BIT = GL11.GL_STENCIL_BUFFER_BIT
    /**
     * GL_KEEP, GL_DECR, GL_EQUAL and GL_ALWAYS are arguments for stencilOp and stencilFunc, and
     * GL_MODELVIEW and GL_PROJECTION pick the stack that matrixMode selects.
     */
    const val GL_KEEP = GL11.GL_KEEP
    const val GL_DECR = GL11.GL_DECR
    const val GL_EQUAL = GL11.GL_EQUAL
    const val GL_ALWAYS = GL11.GL_ALWAYS
    const val GL_MODELVIEW = GL11.GL_MODELVIEW
    const val GL_PROJECTION = GL11.GL_PROJECTION

    override fun attachShader(programId: Int, shaderId: Int) = delegate.attachShader(programId, shaderId)

    override fun bind(textureId: Int) = delegate.bind(textureId)

    override fun clear(buffer: Int) = delegate.clear(buffer)

    override fun clearStencil(v: Int) = delegate.clearStencil(v)

    override fun color4F(r: Float, g: Float, b: Float, a: Float) = delegate.color4F(r, g, b, a)

    override fun colorMask(r: Boolean, g: Boolean, b: Boolean, a: Boolean) = delegate.colorMask(r, g, b, a)

    /**
     * In OpenGL a shader is created, given its source and compiled before getShaderI or
     * getShaderInfoLog report its status. It is then attached to a program before linkProgram and
     * useProgram.
     */
    override fun compileShader(shaderId: Int) = delegate.compileShader(shaderId)

    override fun createProgram() = delegate.createProgram()

    override fun createShader(shaderType: Int) = delegate.createShader(shaderType)

    override fun deleteShader(shaderId: Int) = delegate.deleteShader(shaderId)

    override fun depthMask(flag: Boolean) = delegate.depthMask(flag)

    override fun disableAlphaTest() = delegate.disableAlphaTest()

    override fun disableBlend() = delegate.disableBlend()

    override fun disableDepth() = delegate.disableDepth()

    override fun disableLighting() = delegate.disableLighting()

    override fun disableStencil() = delegate.disableStencil()

    override fun disableTexture() = delegate.disableTexture()

    override fun enableAlphaTest() = delegate.enableAlphaTest()

    override fun enableBlend() = delegate.enableBlend()

    override fun enableDepth() = delegate.enableDepth()

    override fun enableLighting() = delegate.enableLighting()

    override fun enableStencil() = delegate.enableStencil()

    override fun enableTexture() = delegate.enableTexture()

    override fun getShaderI(shaderId: Int, pName: Int) = delegate.getShaderI(shaderId, pName)

    override fun getShaderInfoLog(shaderId: Int) = delegate.getShaderInfoLog(shaderId)

    override fun getUniformLocation(programId: Int, uniformName: String) =
        delegate.getUniformLocation(programId, uniformName)

    override fun lineWidth(lineWidth: Float) = delegate.lineWidth(lineWidth)

    override fun linkProgram(programId: Int) = delegate.linkProgram(programId)

    override fun loadIdentity() = delegate.loadIdentity()

    override fun matrixMode(mode: Int) = delegate.matrixMode(mode)

    override fun orthographic(left: Double, right: Double, bottom: Double, top: Double, zNear: Double, zFar: Double) =
        delegate.orthographic(left, right, bottom, top, zNear, zFar)

    override fun popAttrib() = delegate.popAttrib()

    override fun popMatrix() = delegate.popMatrix()

    override fun pushAttrib() = delegate.pushAttrib()

    override fun pushMatrix() = delegate.pushMatrix()

    override fun rotateD(angle: Double, x: Double, y: Double, z: Double) = delegate.rotateD(angle, x, y, z)

    override fun rotateF(angle: Float, x: Float, y: Float, z: Float) = delegate.rotateF(angle, x, y, z)

    override fun scaleD(x: Double, y: Double, z: Double) = delegate.scaleD(x, y, z)

    override fun scaleF(x: Float, y: Float, z: Float) = delegate.scaleF(x, y, z)

    /**
     * The uniform id comes from getUniformLocation on the linked program, and in OpenGL the
     * setUniform calls act on the program currently bound by useProgram.
     */
    override fun setUniformF(uniformId: Int, value: Float) = delegate.setUniformF(uniformId, value)

    override fun setUniformI(uniformId: Int, value: Int) = delegate.setUniformI(uniformId, value)

    override fun setUniformVec4(uniformId: Int, x: Float, y: Float, z: Float, w: Float) =
        delegate.setUniformVec4(uniformId, x, y, z, w)

    override fun shaderSource(shaderId: Int, @Language("GLSL") source: String) = delegate.shaderSource(shaderId, source)

    override fun stencilFunc(func: Int, ref: Int, mask: Int) = delegate.stencilFunc(func, ref, mask)

    override fun stencilMask(mask: Int) = delegate.stencilMask(mask)

    override fun stencilOp(sFail: Int, dpFail: Int, dpPass: Int) = delegate.stencilOp(sFail, dpFail, dpPass)

    override fun textureParamI(target: Int, param: Int, value: Int) = delegate.textureParamI(target, param, value)

    override fun translateD(x: Double, y: Double, z: Double) = delegate.translateD(x, y, z)

    override fun translateF(x: Float, y: Float, z: Float) = delegate.translateF(x, y, z)

    override fun useProgram(programId: Int) = delegate.useProgram(programId)

    /**
     * The body is inlined at the call site, and crossinline forbids a non-local return from code,
     * so a return inside the block cannot leave before popMatrix runs.
     */
    inline fun withMatrix(crossinline code: () -> Unit) {
        pushMatrix()
        code()
        popMatrix()
    }

    /**
     * Same pattern for the attribute stack: each pushAttrib is matched by one popAttrib after
     * code.
     */
    inline fun withAttrib(crossinline code: () -> Unit) {
        pushAttrib()
        code()
        popAttrib()
    }

}
