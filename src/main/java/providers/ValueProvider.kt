/*
 * Resolves a value on each call; the result may be null.
 */
package providers

interface ValueProvider {
    fun resolveValue(): Any?
}
