package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Sentinel compared by identity, meaning no thread context elements were updated.
 */
internal val NO_ELEMENTS_MARKER = ThreadElementMarker("NO_THREAD_ELEMENTS")

/**
 * Restores the thread context elements to their stored values.
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // No thread context elements were updated.
    if (oldState === NO_ELEMENTS_MARKER) return

    // A ThreadContextState means two or more elements were updated. Any other value is the saved
    // value of the single element.
    if (oldState is ThreadContextState) {
        // All updated elements, restored in reverse order.
        var i = oldState.elements.size - 1
        // Goes in reverse of update order. Every slot was filled, so the !! holds.
        while (i >= 0) {
            val element = oldState.elements[i]!!
            val old = oldState.values[i]
            element.restoreThreadContext(context, old)
            i--
        }
    } else {
        // single updated element
        @Suppress("UNCHECKED_CAST")
        val element = context.fold<ThreadContextElement<*>?>(null, FindThreadElementAccumulator) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Counts the number of [ThreadContextElement]s in the context, or returns the single one found.
 */
internal fun countThreadElements(context: CoroutineContext): Any =
    context.fold<Any?>(0, CountElementsAccumulator)!!

/**
 * Updates the thread context elements of [context], saving their old values.
 */
@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Callers may pass a precomputed count or element to avoid a second fold.
    val countOrElement = oldState ?: countThreadElements(context)
    return when {
        // Identity works here because small boxed Ints are cached.
        countOrElement === 0 -> NO_ELEMENTS_MARKER
        countOrElement is Int -> context.fold(ThreadContextState(context, countOrElement), SaveThreadElementsAccumulator)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
