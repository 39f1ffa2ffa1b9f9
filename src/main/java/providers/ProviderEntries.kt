package providers

/**
 * The entry under which value providers are registered.
 */
object ProviderEntries {
    val entry = "value"
}
