package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Accumulator that saves the old state of thread elements and updates them for the current context.
 */
internal object SaveThreadElementsAccumulator : (ThreadContextState, CoroutineContext.Element) -> ThreadContextState {
    override fun invoke(state: ThreadContextState, element: CoroutineContext.Element): ThreadContextState {
        if (element is ThreadContextElement<*>) {
            // Save old state and set new state
            val oldValue = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
            state.values[state.index] = oldValue
            // The index advances only after both writes. Slots were sized from the earlier count.
            state.elements[state.index++] = element as ThreadContextElement<Any?>
        }
        return state
    }
}
