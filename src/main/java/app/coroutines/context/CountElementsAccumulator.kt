package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Counts the number of [ThreadContextElement]s in a coroutine context,
 * or returns the single element if only one exists.
 */
internal object CountElementsAccumulator : (Any?, CoroutineContext.Element) -> Any? {
    /**
     * Yields 0 for none, the element itself for one, and a count from two up. Example: [A, Job, B]
     * steps 0, A, A, 2.
     */
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        return when (countOrElement) {
            // 0 is matched before the Int case, so a first element replaces the zero instead of
            // becoming 1.
            0 -> if (element is ThreadContextElement<*>) element else 0
            is Int -> if (element is ThreadContextElement<*>) countOrElement + 1 else countOrElement
            // an element found earlier counts as one
            else -> if (element is ThreadContextElement<*>) 2 else countOrElement
        }
    }
}
