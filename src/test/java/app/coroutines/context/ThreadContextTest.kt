/*
 * Checks countThreadElements, updateThreadContext and restoreThreadContext using ThreadLocals
 * wrapped by asContextElement: after update each ThreadLocal must hold its element's value, and
 * passing update's result to restore must put the old values back. A context with no thread
 * elements must yield NO_ELEMENTS_MARKER, which restore accepts unchanged.
 */
package app.coroutines.context

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ThreadContextTest {
    private val first = ThreadLocal.withInitial { "first-old" }
    private val second = ThreadLocal.withInitial { "second-old" }

    @Test
    fun noElementsLeaveTheThreadAlone() {
        assertEquals(0, countThreadElements(Job()))
        val old = updateThreadContext(EmptyCoroutineContext, null)
        assertSame(NO_ELEMENTS_MARKER, old)
        restoreThreadContext(EmptyCoroutineContext, old)
    }

    @Test
    fun oneElementIsSetAndRestored() {
        val element = first.asContextElement("first-new")
        val context = Job() + element
        // A single element is counted as the element itself, not as 1.
        assertSame(element, countThreadElements(context))
        val old = updateThreadContext(context, null)
        assertEquals("first-new", first.get())
        restoreThreadContext(context, old)
        assertEquals("first-old", first.get())
    }

    @Test
    fun severalElementsAreSetAndRestored() {
        val context = first.asContextElement("first-new") + Job() + second.asContextElement("second-new")
        // The Job in between is skipped, so the count is 2.
        assertEquals(2, countThreadElements(context))
        val old = updateThreadContext(context, null)
        assertEquals("first-new" to "second-new", first.get() to second.get())
        restoreThreadContext(context, old)
        assertEquals("first-old" to "second-old", first.get() to second.get())
    }
}
