/*
 * Releases an instance that is handed to it as Any.
 */
package lanrivel

interface InstanceReleaser {
    fun release(instance: Any)
}
