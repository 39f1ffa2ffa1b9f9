/*
 * Supplies an extractor's constructor, throwing if its class or constructor cannot be found.
 */
package lanrivel

import java.lang.reflect.Constructor

interface ConstructorSource {
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun extractorConstructor(): Constructor<*>
}
