package app.looper

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A dispatcher that runs its blocks through an Android Handler.
 */
abstract class HandlerDispatcher : CoroutineDispatcher()
