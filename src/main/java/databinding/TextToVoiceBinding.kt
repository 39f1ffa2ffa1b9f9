/*
 * Inflates text_to_voice with no parent and resolves all eight views during construction, so a
 * layout lacking one of those ids throws NullPointerException when the binding is made.
 * SpeechProgressListener flips the visibility of layoutConverting, buttonConvert and
 * imageViewVoicePlay on the UI thread, so those three fields carry the screen's converting state.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brarelia.voice_changer.R
import com.google.android.gms.ads.AdView
import views.WaveformView

/**
 * The views of text_to_voice.xml that TextToVoiceActivity and its listeners use.
 */
class TextToVoiceBinding private constructor(val root: View) {
    val bannerVoice: AdView = root.findViewById(R.id.bannerVoice)!!
    val imageViewVoicePlay: View = root.findViewById(R.id.imageViewVoicePlay)!!
    val waveFormVoice: WaveformView = root.findViewById(R.id.waveFormVoice)!!
    val recyclerViewCharactersHorizontal: RecyclerView = root.findViewById(R.id.recyclerViewCharactersHorizontal)!!
    val imageViewBackTextToSpeech: View = root.findViewById(R.id.imageViewBackTextToSpeech)!!
    val buttonConvert: View = root.findViewById(R.id.buttonConvert)!!
    /**
     * Typed as EditText so the text to speak can be both read and set.
     */
    val textViewTextToConvert: EditText = root.findViewById(R.id.textViewTextToConvert)!!
    val layoutConverting: View = root.findViewById(R.id.layoutConverting)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            TextToVoiceBinding(inflater.inflate(R.layout.text_to_voice, null, false))
    }
}
