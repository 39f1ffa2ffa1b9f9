package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

class AsyncHandlerFactory {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Builds the main-thread dispatcher; any failure leaves it null.
            val mainDispatcher: HandlerDispatcher? = runCatching {
                HandlerContext(createHandler(Looper.getMainLooper()), null, false)
            }.getOrNull()
        }

        /** Creates an asynchronous [Handler] for [looper]. */
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 the public async factory is looked up by reflection. Older levels try
            // the three-argument constructor, whose last flag makes the handler asynchronous.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Handler#createAsync(Looper) only exists on API Level>=28, so we have
                // to retrieve and call it through reflection.
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                // createAsync is static, so the receiver passed to invoke is null.
                return method.invoke(null, looper) as Handler
            } else {
                val handlerConstructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    // Without the hidden async constructor a plain Handler is used.
                    return Handler(looper)
                }
                // Passing true makes this handler's messages asynchronous, so synchronization
                // barriers on the looper do not hold them back.
                return handlerConstructor.newInstance(
                    looper,
                    null,
                    true
                )
            }
        }
    }
}
