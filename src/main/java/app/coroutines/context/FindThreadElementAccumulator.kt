/*
 * Folds over a coroutine context to pick its first ThreadContextElement, or null if it has none.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Accumulator that finds the single [ThreadContextElement] in the context.
 */
internal object FindThreadElementAccumulator : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    /**
     * A non-null found is kept, so later elements never replace it.
     */
    override fun invoke(
        found: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? = found ?: element as? ThreadContextElement<*>
}
