/*
 * Implements four interfaces in one class: a value read from the SettingsStore singleton, a
 * release that hands off to Releasable, and a media extractor constructor found by name. The
 * companion holds four separate instances and two toArray helpers that trust the iterator over the
 * reported size.
 */
package lanrivel

import android.content.Context
import java.lang.reflect.Constructor
import providers.ValueProvider
import settings.SettingsStore

class AdsSupport : SetupHandler, InstanceReleaser, ConstructorSource, ValueProvider {

    /**
     * Takes a fresh snapshot on every call and returns its value; nothing is kept in this class.
     */
    override fun resolveValue(): Any? {
        return SettingsStore.instance
            .snapshot()
            .value()
    }

    override fun onSetup(
        enabled: Boolean,
        context: Context,
        config: SetupConfig
    ) {
    }

    /**
     * Throws ClassCastException when the instance does not implement Releasable.
     */
    override fun release(instance: Any) {
        (instance as Releasable).release()
    }

    /**
     * Throws ClassNotFoundException when the class is absent at run time, ClassCastException when
     * it is not a MediaExtractor, and NoSuchMethodException without a public no-argument
     * constructor.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun extractorConstructor(): Constructor<*> {
        return Class
            .forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(MediaExtractor::class.java)
            .getConstructor()
    }

    companion object {
        @JvmField
        val INSTANCE_A = AdsSupport()

        @JvmField
        val INSTANCE_B = AdsSupport()

        @JvmField
        val INSTANCE_C = AdsSupport()

        @JvmField
        val INSTANCE_D = AdsSupport()

        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOf()

        @JvmStatic
        fun toArray(c: Collection<*>): Array<Any?> {
            val size: Int = c.size
            var es: Array<Any?>
            if (size == 0) {
                es = EMPTY_ARRAY
            } else {
                val cs: Iterator<Any?> = c.iterator()
                if (cs.hasNext()) {
                    es = arrayOfNulls<Any>(size)
                    var index: Int = 0
                    while (true) {
                        es[index++] = cs.next()
                        if (index >= es.size) {
                            // The collection yielded more elements than its size reported: grow by half.
                            if (cs.hasNext()) {
                                // Grows by about half, since ushr binds after +: with index 4,
                                // (12+1) ushr 1 gives 6. If the sum overflows, length is at most
                                // index and is capped at 0x7FFFFFFD.
                                var length: Int = (index * 3) + 1 ushr 1
                                if (length <= index) {
                                    if (index >= 0x7FFFFFFD) throw OutOfMemoryError()
                                    length = 0x7FFFFFFD
                                }
                                es = es.copyOf(length)
                                continue
                            }
                            // Exact fit: the iterator ended at the reported size, so no trim is
                            // needed.
                            return es
                        }
                        if (!cs.hasNext()) {
                            // The iterator ended early, so the array is trimmed to the elements
                            // read.
                            return es.copyOf(index)
                        }
                    }
                } else {
                    es = EMPTY_ARRAY
                }
            }
            return es
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toArray(c: Collection<*>, es: Array<Any?>): Array<Any?> {
            val size: Int = c.size
            if (size == 0) {
                if (es.size > 0) es[0] = null
                return es
            }
            val cs: Iterator<Any?> = c.iterator()
            if (!cs.hasNext()) {
                if (es.size > 0) es[0] = null
                return es
            }
            var result: Array<Any?> =
                if (size <= es.size) {
                    es
                } else {
                    java.lang.reflect.Array.newInstance(es.javaClass.componentType, size) as Array<Any?>
                }
            var index: Int = 0
            while (true) {
                result[index++] = cs.next()
                if (index >= result.size) {
                    // The collection yielded more elements than its size reported: grow by half.
                    if (cs.hasNext()) {
                        var length: Int = (index * 3) + 1 ushr 1
                        if (length <= index) {
                            if (index >= 0x7FFFFFFD) throw OutOfMemoryError()
                            length = 0x7FFFFFFD
                        }
                        result = result.copyOf(length)
                        continue
                    }
                    return result
                }
                if (!cs.hasNext()) {
                    // A new array is trimmed to the count read, while the caller's es keeps its
                    // length and gets a null after the last element: three items in a length-5 es
                    // leave es[3] null.
                    if (result !== es) return result.copyOf(index)
                    result[index] = null
                    return result
                }
            }
        }
    }
}
