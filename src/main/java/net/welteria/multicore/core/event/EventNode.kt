/*
 * Dispatch node in an event tree. Each accepted event goes, in insertion order, to the children
 * whose declared type is a supertype of the event's runtime class. Children may be nested nodes,
 * listen wrappers or filtered proxies.
 */
package net.welteria.multicore.core.event

import java.util.function.Consumer

open class EventNode<EVENT_TYPE : IModernEvent>(private val eventType: Class<EVENT_TYPE>) : IEventPropagationTarget<EVENT_TYPE> {

    private val children = mutableListOf<IEventPropagationTarget<out EVENT_TYPE>>()

    override fun accept(evt: EVENT_TYPE) {
        val eventClass = evt::class.java

        // avoiding concurrent exceptions on mutable list
        val targets = children.toMutableList()

        for(child in targets){
            // For example, a listener for one subclass of IModernEvent is skipped when a different
            // event class arrives.
            if(!child.acceptableType().isAssignableFrom(eventClass))
                continue

            val castChild = child as? IEventPropagationTarget<EVENT_TYPE> ?: continue
            castChild.accept(evt)
        }
    }

    fun <EVT : EVENT_TYPE>listen(eventType: Class<EVT>, handler: Consumer<EVT>){
        addListeningChild(object : IEventPropagationTarget<EVT> {

            override fun accept(evt: EVT) {
                handler.accept(evt)
            }

            override fun acceptableType() = eventType
        })
    }

    fun addListeningChild(child: IEventPropagationTarget<out EVENT_TYPE>){
        children += child
    }

    fun removeListeningChild(child: IEventPropagationTarget<out EVENT_TYPE>){
        // This removes one matching entry, so a child added twice keeps one copy.
        children.remove(child)
    }

    override fun acceptableType() = eventType

}
