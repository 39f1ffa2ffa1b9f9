package app.coroutines.context

/**
 * A named sentinel, compared by identity.
 */
internal class ThreadElementMarker(val name: String) {
    override fun toString() = name
}
