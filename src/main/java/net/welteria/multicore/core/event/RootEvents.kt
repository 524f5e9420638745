/*
 * Shared top-level node that accepts any IModernEvent and to which listeners and sub-nodes attach.
 */
package net.welteria.multicore.core.event

object RootEvents : EventNode<IModernEvent>(IModernEvent::class.java) {

}
