package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The old values of the thread context elements updated for [context], one slot for each of the
 * counted elements, filled in update order.
 */
internal class ThreadContextState(val context: CoroutineContext, count: Int) {
    val values = arrayOfNulls<Any?>(count)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(count)
    var index = 0
}
