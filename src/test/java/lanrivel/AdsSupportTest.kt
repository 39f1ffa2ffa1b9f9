/*
 * Checks AdsSupport in two parts. The first covers three singletons: one reads the settings store,
 * one runs a Releasable's release, and one looks up a MIDI extractor constructor. The second
 * covers two toArray overloads whose result follows what the iterator yields, not what size()
 * claims.
 */
package lanrivel

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import settings.SettingsStore

class AdsSupportTest {
    /** A collection whose size() says [claimed] while its iterator gives [items]. */
    private class Sized(private val claimed: Int, private val items: List<Any?>) : AbstractCollection<Any?>() {
        override val size get() = claimed
        override fun iterator() = items.iterator()
    }

    @Test
    fun resolvesReleasesAndLooksUpTheMidiExtractor() {
        // The store is set first so that resolveValue is checked against a known string.
        SettingsStore.instance.current = "volume=3"
        assertEquals("volume=3", AdsSupport.INSTANCE_A.resolveValue())
        var released = false
        AdsSupport.INSTANCE_B.release(object : Releasable {
            override fun release() {
                released = true
            }
        })
        assertTrue(released)
        try {
            AdsSupport.INSTANCE_C.extractorConstructor()
            // The catch takes only ClassNotFoundException, so a successful lookup reaches this
            // AssertionError and fails the test.
            throw AssertionError("the MIDI extension is absent")
        } catch (expected: ClassNotFoundException) {
        }
    }

    @Test
    fun toArrayTakesWhatTheIteratorGives() {
        // The result is the shared EMPTY_ARRAY both for a claimed size of 0 whose iterator has an
        // item and for an empty iterator that claims 2.
        assertSame(AdsSupport.EMPTY_ARRAY, AdsSupport.toArray(Sized(0, listOf(1))))
        assertSame(AdsSupport.EMPTY_ARRAY, AdsSupport.toArray(Sized(2, listOf())))
        assertArrayEquals(arrayOf(1, 2, 3), AdsSupport.toArray(Sized(3, listOf(1, 2, 3))))
        // A short iterator trims the result to 2 items, and a long one grows it from the claimed 2
        // to 5.
        assertArrayEquals(arrayOf(1, 2), AdsSupport.toArray(Sized(3, listOf(1, 2))))
        assertArrayEquals(arrayOf(1, 2, 3, 4, 5), AdsSupport.toArray(Sized(2, listOf(1, 2, 3, 4, 5))))
    }

    @Test
    fun toArrayIntoAnArrayFillsItOrMakesOneOfItsType() {
        val roomy = arrayOf<Any?>("x", "x", "x", "x")
        assertSame(roomy, AdsSupport.toArray(Sized(2, listOf("a", "b")), roomy))
        // The roomy array is filled in place, the slot after the last item is set to null, and the
        // slots after that keep "x".
        assertArrayEquals(arrayOf("a", "b", null, "x"), roomy)
        val empty = arrayOf<Any?>("x")
        AdsSupport.toArray(Sized(0, listOf()), empty)
        assertNull(empty[0])
        // This array is too small, so a new String-typed array is made, sized by the 2 items
        // iterated rather than the claimed 3.
        val made = AdsSupport.toArray(Sized(3, listOf("a", "b")), arrayOfNulls<String>(1) as Array<Any?>)
        assertEquals(String::class.java, made.javaClass.componentType)
        assertArrayEquals(arrayOf("a", "b"), made)
        assertArrayEquals(arrayOf("a", "b", "c", "d"), AdsSupport.toArray(Sized(2, listOf("a", "b", "c", "d")), arrayOfNulls(1)))
    }
}
