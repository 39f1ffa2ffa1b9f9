package app.looper

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Posts blocks to [handler]. With [invokeImmediately], a block already on the handler's looper
 * runs at once instead.
 */
class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext) =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString() = name ?: handler.toString()
}
