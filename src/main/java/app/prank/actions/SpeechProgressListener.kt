package app.prank.actions

import android.speech.tts.UtteranceProgressListener
import android.view.View
import com.brarelia.voice_changer.activities.TextToVoiceActivity

/**
 * When the utterance ends, done or failed, the screen leaves its converting state on the UI
 * thread: Convert and the Play control come back.
 */
class SpeechProgressListener(val activity: TextToVoiceActivity) : UtteranceProgressListener() {

    override fun onStart(utteranceId: String?) {
    }

    override fun onDone(utteranceId: String?) {
        activity.runOnUiThread {
            activity.binding.layoutConverting.visibility = View.GONE
            activity.binding.buttonConvert.visibility = View.VISIBLE
            activity.binding.imageViewVoicePlay.visibility = View.VISIBLE
            activity.binding.imageViewVoicePlay.isClickable = true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        onDone(utteranceId)
    }
}
