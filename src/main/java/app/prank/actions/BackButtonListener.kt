/*
 * A click starts runFinishCoroutine on the main thread in the select-character activity's
 * lifecycleScope, so that work is cancelled if the activity is destroyed.
 */
package app.prank.actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brarelia.voice_changer.activities.SelectCharacterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackButtonListener(val activity: SelectCharacterActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.runFinishCoroutine()
        }
    }
}
