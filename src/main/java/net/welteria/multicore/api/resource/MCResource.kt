/*
 * Resource name under the multicore resources folder; for example, "a.png" becomes
 * "multicore:resources/a.png".
 */
package net.welteria.multicore.api.resource

class MCResource(private val resourceLocation: String) {
    fun toPath(): String = "multicore:resources/$resourceLocation"
}
