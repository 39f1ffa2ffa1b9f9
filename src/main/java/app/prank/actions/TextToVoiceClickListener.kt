/*
 * Handles a click on the text-to-voice screen: it rejects empty input with a toast, hides the
 * keyboard, then starts the coroutine that shows an ad and converts the text.
 */
package app.prank.actions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.brarelia.voice_changer.activities.TextToVoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextToVoiceClickListener(val activity: TextToVoiceActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val text = activity.binding.textViewTextToConvert.text.toString()
        // Only an empty string is rejected; text made only of spaces still passes.
        if (text.isEmpty()) {
            Toast.makeText(activity, "Write something to convert!", Toast.LENGTH_SHORT).show()
            return
        }
        val inputMethodManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // currentFocus!! throws NullPointerException if no view has focus when the click arrives.
        inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus!!.windowToken,
            0
        )
        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.runInterstitialCoroutine()
        }
    }
}
