/*
 * Implements IGLStateManager by forwarding each call straight to the LWJGL GL11 or GL20 function,
 * with no cached state of its own. Every call therefore acts at once on the GL context current on
 * the calling thread, and GL's own rules decide the ordering. Transforms act on the matrix
 * selected by matrixMode. Uniform setters act on the program last passed to useProgram. A shader
 * must be created, given source, compiled and checked with getShaderI before it is attached and
 * linked.
 */
package net.welteria.multicore.implementation.render

import net.welteria.multicore.api.render.IGLStateManager
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL20

class BasicGlStateManager: IGLStateManager {

    /**
     * The Float and Double variants of translate, rotate and scale have the same effect and differ
     * only in argument precision.
     */
    override fun translateF(x: Float, y: Float, z: Float) {
        GL11.glTranslatef(x, y, z)
    }

    override fun rotateF(angle: Float, x: Float, y: Float, z: Float) {
        // The angle is in degrees, about the axis (x, y, z).
        GL11.glRotatef(angle, x, y, z)
    }

    override fun scaleF(x: Float, y: Float, z: Float) {
        GL11.glScalef(x, y, z)
    }

    override fun translateD(x: Double, y: Double, z: Double) {
        GL11.glTranslated(x, y, z)
    }

    override fun rotateD(angle: Double, x: Double, y: Double, z: Double) {
        GL11.glRotated(angle, x, y, z)
    }

    override fun scaleD(x: Double, y: Double, z: Double) {
        GL11.glScaled(x, y, z)
    }

    override fun enableBlend() {
        GL11.glEnable(GL11.GL_BLEND)
    }

    override fun disableBlend() {
        GL11.glDisable(GL11.GL_BLEND)
    }

    override fun enableAlphaTest() {
        GL11.glEnable(GL11.GL_ALPHA_TEST)
    }

    override fun disableAlphaTest() {
        GL11.glDisable(GL11.GL_ALPHA_TEST)
    }

    override fun enableDepth() {
        GL11.glEnable(GL11.GL_DEPTH_TEST)
    }

    override fun disableDepth() {
        GL11.glDisable(GL11.GL_DEPTH_TEST)
    }

    override fun enableTexture() {
        GL11.glEnable(GL11.GL_TEXTURE_2D)
    }

    override fun disableTexture() {
        GL11.glDisable(GL11.GL_TEXTURE_2D)
    }

    override fun enableLighting() {
        GL11.glEnable(GL11.GL_LIGHTING)
    }

    override fun disableLighting() {
        GL11.glDisable(GL11.GL_LIGHTING)
    }

    /**
     * Chooses which matrix stack later transform, loadIdentity, orthographic, push and pop calls
     * act on.
     */
    override fun matrixMode(mode: Int) {
        GL11.glMatrixMode(mode)
    }

    override fun loadIdentity() {
        GL11.glLoadIdentity()
    }

    override fun orthographic(left: Double, right: Double, bottom: Double, top: Double, zNear: Double, zFar: Double) {
        // glOrtho multiplies the current matrix rather than replacing it, so loadIdentity is
        // usually called first.
        GL11.glOrtho(left, right, bottom, top, zNear, zFar)
    }

    override fun lineWidth(lineWidth: Float) {
        GL11.glLineWidth(lineWidth)
    }

    override fun pushMatrix() {
        // Each push needs a matching pop on the same matrix mode, or the stack overflows or
        // underflows.
        GL11.glPushMatrix()
    }

    override fun popMatrix() {
        GL11.glPopMatrix()
    }

    override fun pushAttrib() {
        // Saves every attribute group (GL_ALL_ATTRIB_BITS), so popAttrib restores all of the
        // enable flags, masks, color and related state changed in between.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS)
    }

    override fun popAttrib() {
        GL11.glPopAttrib()
    }

    override fun color4F(r: Float, g: Float, b: Float, a: Float) {
        GL11.glColor4f(r, g, b, a)
    }

    override fun bind(textureId: Int) {
        // Always binds to GL_TEXTURE_2D; textureParamI on that target then affects this texture.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId)
    }

    override fun clear(buffer: Int) {
        GL11.glClear(buffer)
    }

    override fun stencilMask(mask: Int) {
        // Masks set here and in colorMask and depthMask also limit what clear writes to those
        // buffers.
        GL11.glStencilMask(mask)
    }

    override fun clearStencil(v: Int) {
        // Sets the value that clear writes into the stencil buffer when it is passed the stencil
        // buffer bit.
        GL11.glClearStencil(v)
    }

    override fun enableStencil() {
        GL11.glEnable(GL11.GL_STENCIL_TEST)
    }

    override fun disableStencil() {
        GL11.glDisable(GL11.GL_STENCIL_TEST)
    }

    override fun stencilFunc(func: Int, ref: Int, mask: Int) {
        GL11.glStencilFunc(func, ref, mask)
    }

    override fun stencilOp(sFail: Int, dpFail: Int, dpPass: Int) {
        GL11.glStencilOp(sFail, dpFail, dpPass)
    }

    override fun depthMask(flag: Boolean) {
        GL11.glDepthMask(flag)
    }

    override fun colorMask(r: Boolean, g: Boolean, b: Boolean, a: Boolean) {
        GL11.glColorMask(r, g, b, a)
    }

    override fun createShader(shaderType: Int): Int {
        return GL20.glCreateShader(shaderType)
    }

    override fun shaderSource(shaderId: Int, source: String) {
        GL20.glShaderSource(shaderId, source)
    }

    override fun compileShader(shaderId: Int) {
        GL20.glCompileShader(shaderId)
    }

    override fun getShaderI(shaderId: Int, pName: Int): Int {
        // Reads a shader parameter such as compile status; this is the check after compileShader,
        // because compiling does not report failure by itself.
        return GL20.glGetShaderi(shaderId, pName)
    }

    override fun createProgram(): Int {
        return GL20.glCreateProgram()
    }

    override fun attachShader(programId: Int, shaderId: Int) {
        GL20.glAttachShader(programId, shaderId)
    }

    override fun linkProgram(programId: Int) {
        GL20.glLinkProgram(programId)
    }

    override fun deleteShader(shaderId: Int) {
        // GL only marks an attached shader for deletion; it is freed once detached, so deleting
        // right after linkProgram is allowed.
        GL20.glDeleteShader(shaderId)
    }

    override fun useProgram(programId: Int) {
        GL20.glUseProgram(programId)
    }

    override fun getShaderInfoLog(shaderId: Int): String {
        // Log text beyond 32768 characters is cut off.
        return GL20.glGetShaderInfoLog(shaderId, 32768)
    }

    override fun getUniformLocation(programId: Int, uniformName: String): Int {
        // Returns -1 when the name is not an active uniform. The setters below silently ignore -1.
        return GL20.glGetUniformLocation(programId, uniformName)
    }

    override fun setUniformI(uniformId: Int, value: Int) {
        GL20.glUniform1i(uniformId, value)
    }

    override fun setUniformF(uniformId: Int, value: Float) {
        GL20.glUniform1f(uniformId, value)
    }

    override fun setUniformVec4(uniformId: Int, x: Float, y: Float, z: Float, w: Float) {
        GL20.glUniform4f(uniformId, x, y, z, w)
    }

    override fun textureParamI(target: Int, param: Int, value: Int) {
        GL11.glTexParameteri(target, param, value)
    }

}
