/*
 * Thin contract over OpenGL calls covering matrix transforms in float and double variants,
 * capability toggles, stencil and depth setup, shader programs, uniforms and texture binding.
 * Integer parameters carry raw GL constants and object ids, so callers pass values such as GL
 * modes and buffer bits directly.
 */
package net.welteria.multicore.api.render

import org.intellij.lang.annotations.Language

interface IGLStateManager {

    fun translateF(x: Float, y: Float, z: Float)

    fun rotateF(angle: Float, x: Float, y: Float, z: Float)

    fun scaleF(x: Float, y: Float, z: Float)

    fun translateD(x: Double, y: Double, z: Double)

    fun rotateD(angle: Double, x: Double, y: Double, z: Double)

    fun scaleD(x: Double, y: Double, z: Double)

    fun enableBlend()

    fun disableBlend()

    fun enableAlphaTest()

    fun disableAlphaTest()

    fun enableDepth()

    fun disableDepth()

    fun enableTexture()

    fun disableTexture()

    fun enableLighting()

    fun disableLighting()

    fun enableStencil()

    fun disableStencil()

    fun matrixMode(mode: Int)

    fun loadIdentity()

    fun orthographic(left: Double, right: Double, bottom: Double, top: Double, zNear: Double, zFar: Double)

    fun lineWidth(lineWidth: Float)

    fun pushMatrix()

    fun popMatrix()

    fun pushAttrib()

    fun popAttrib()

    fun color4F(r: Float, g: Float, b: Float, a: Float)

    fun bind(textureId: Int)

    fun clear(buffer: Int)

    fun stencilMask(mask: Int)

    fun clearStencil(v: Int)

    fun stencilFunc(func: Int, ref: Int, mask: Int)

    fun stencilOp(sFail: Int, dpFail: Int, dpPass: Int)

    fun depthMask(flag: Boolean)

    fun colorMask(r: Boolean, g: Boolean, b: Boolean, a: Boolean)

    /**
     * Shader setup runs in this order: create the shader, set its source, compile it, and check
     * the status through getShaderI or the info log. Then create a program, attach the shader,
     * link the program and use it.
     */
    fun createShader(shaderType: Int): Int

    fun shaderSource(shaderId: Int, @Language("GLSL") source: String)

    fun compileShader(shaderId: Int)

    fun getShaderI(shaderId: Int, pName: Int): Int

    fun createProgram(): Int

    fun attachShader(programId: Int, shaderId: Int)

    fun linkProgram(programId: Int)

    fun deleteShader(shaderId: Int)

    fun useProgram(programId: Int)

    fun getShaderInfoLog(shaderId: Int): String

    /**
     * The uniform setters take the location returned here, and they act on the program made
     * current by useProgram.
     */
    fun getUniformLocation(programId: Int, uniformName: String): Int

    fun setUniformI(uniformId: Int, value: Int)

    fun setUniformF(uniformId: Int, value: Float)

    fun setUniformVec4(uniformId: Int, x: Float, y: Float, z: Float, w: Float)

    fun textureParamI(target: Int, param: Int, value: Int)
}
