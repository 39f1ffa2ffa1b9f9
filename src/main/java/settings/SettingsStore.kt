package settings

/**
 * Holds the current settings value; a snapshot keeps the value it was taken with.
 */
class SettingsStore {
    @Volatile
    var current: Any? = null

    fun snapshot() = Snapshot(current)

    class Snapshot(private val value: Any?) {
        fun value() = value
    }

    companion object {
        @JvmField
        val instance = SettingsStore()
    }
}
