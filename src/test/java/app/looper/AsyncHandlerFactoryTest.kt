/*
 * Checks that AsyncHandlerFactory.createHandler binds a Handler to the given looper with its
 * asynchronous flag set, and that a HandlerContext over such a main-looper handler runs a launched
 * coroutine body on the main looper.
 */
package app.looper

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AsyncHandlerFactoryTest {
    @Test
    fun createsAnAsynchronousHandlerOnTheLooper() {
        val thread = HandlerThread("worker").apply { start() }
        val handler = AsyncHandlerFactory.createHandler(thread.looper)
        assertSame(thread.looper, handler.looper)
        // The flag is read from Handler's mAsynchronous field by reflection.
        assertTrue(Handler::class.java.getDeclaredField("mAsynchronous").apply { isAccessible = true }.getBoolean(handler))
        thread.quit()
    }

    @Test
    fun mainHandlerContextRunsBlocksOnTheMainLooper() {
        AsyncHandlerFactory()
        var ranOn: Looper? = null
        GlobalScope.launch(HandlerContext(AsyncHandlerFactory.createHandler(Looper.getMainLooper()), null, false)) {
            ranOn = Looper.myLooper()
        }
        // invokeImmediately is false, so the block is only posted; it runs once the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), ranOn)
    }
}
