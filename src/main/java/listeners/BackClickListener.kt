/*
 * A click starts runFinishCoroutine on the main thread in the text-to-voice activity's
 * lifecycleScope, cancelled with the activity; ScreensTest expects the activity to be finishing
 * afterwards.
 */
package listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.prank.actions.runFinishCoroutine
import com.brarelia.voice_changer.activities.TextToVoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackClickListener(val activity: TextToVoiceActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.runFinishCoroutine()
        }
    }
}
