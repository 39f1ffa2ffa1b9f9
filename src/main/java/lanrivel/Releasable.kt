/*
 * Anything that can be released through a no-argument release call.
 */
package lanrivel

interface Releasable {
    fun release()
}
