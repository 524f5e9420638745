/*
 * Wrapper that forwards an event to its target only when the predicate passes. It reports the
 * target's accepted type, so parent nodes apply the same type check as for the target itself.
 */
package net.welteria.multicore.core.event

import java.util.function.Predicate

class FilteredPropagationProxyTarget<EVENT_TYPE : IModernEvent>(
    private val to: IEventPropagationTarget<EVENT_TYPE>,
    private val predicate: Predicate<EVENT_TYPE>
) : IEventPropagationTarget<EVENT_TYPE> {

    override fun accept(evt: EVENT_TYPE) {
        if(predicate.test(evt)){
            to.accept(evt)
        }
    }

    override fun acceptableType(): Class<EVENT_TYPE> {
        return to.acceptableType()
    }

}
