/*
 * GPU texture handle whose default bind passes its GL id to GLManager.
 */
package net.welteria.multicore.api.resource

import net.welteria.multicore.core.render.GLManager

interface IMCTexture {

    fun bind() {
        GLManager.bind(getGlId())
    }

    fun getGlId(): Int

    fun deleteTexture()

}
