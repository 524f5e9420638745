/*
 * Receiver in the event tree: it takes events, declares the event class it handles, and can be
 * wrapped with a predicate through filtered.
 */
package net.welteria.multicore.core.event

import java.util.function.Predicate

interface IEventPropagationTarget<EVENT_TYPE : IModernEvent> {

    fun accept(evt: EVENT_TYPE)

    fun acceptableType(): Class<EVENT_TYPE>

    fun filtered(predicate: Predicate<EVENT_TYPE>): FilteredPropagationProxyTarget<EVENT_TYPE> {
        return FilteredPropagationProxyTarget(this, predicate)
    }

}
