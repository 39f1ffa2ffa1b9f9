/*
 * Runs the text-to-speech screen: the user types text, picks a character from a zooming carousel,
 * and the system TextToSpeech engine speaks the text with that character's voice, pitch and speech
 * rate. onCreate builds the fixed character list, reads the starting index from the intent, wires
 * the carousel and click listeners, and creates the engine. selectedPosition is the shared state
 * that links the carousel to convert(), which turns the chosen CharacterItem into a Voice and
 * queues the text. Selecting a character scrolls the carousel, shows an interstitial ad and runs
 * convert() again right away. Speech stops on back press, and the engine is shut down in
 * onDestroy.
 */
package com.brarelia.voice_changer.activities

import adapters.CharacterAdapter
import ads.InterstitialAdManager
import ads.InterstitialLoadCallback
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import listeners.OnCharacterSelectListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.brarelia.voice_changer.R
import databinding.TextToVoiceBinding
import decorations.SpacingItemDecoration
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.BackClickListener
import app.prank.actions.SpeakClickListener
import app.prank.actions.SpeechProgressListener
import app.prank.actions.TextToVoiceClickListener
import models.CharacterItem

/**
 * Acts as its own TextToSpeech init listener and as the adapter's selection callback.
 */
class TextToVoiceActivity : AppCompatActivity(), TextToSpeech.OnInitListener, OnCharacterSelectListener {
    lateinit var binding: TextToVoiceBinding
    /**
     * Created once in onCreate. It is used by convert and onBackPressed and released in onDestroy,
     * so it must not be used after onDestroy.
     */
    lateinit var textToSpeech: TextToSpeech
    /**
     * Index into characters for the voice that convert() speaks with. It starts from the intent
     * extra and changes only in onCharacterSelected. It must stay within 0 until characters.size
     * because convert indexes the list directly.
     */
    var selectedPosition = 0
    /**
     * Rebuilt from the selected character on every convert() call and handed to the engine; it is
     * unset until the first conversion.
     */
    lateinit var voice: Voice
    lateinit var charactersAdapterHorizontal: CharacterAdapter
    /**
     * Filled in a fixed order in onCreate. The carousel, the adapter positions and
     * selectedPosition all share these indices, so reordering entries changes which character an
     * incoming Position means.
     */
    var characters: ArrayList<CharacterItem> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextToVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts an interstitial load only when InterstitialAdManager has none cached, so
        // reopening the screen does not request another one. InterstitialLoadCallback handles the
        // outcome.
        if (InterstitialAdManager.ad == null) {
            InterstitialAd.load(
                this,
                getString(R.string.interstitial_id),
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
        }
        binding.bannerVoice.loadAd(AdRequest.Builder().build())
        binding.imageViewVoicePlay.isClickable = false
        // Each entry carries the engine voice name, the requiresNetwork flag, the voice feature
        // set, and the pitch and speech-rate multipliers that convert() later applies. The list
        // holds fourteen characters at indices 0 through 13.
        characters.add(
            CharacterItem(
                "Donald Trump",
                R.drawable.trump,
                "en-au-x-aud-local",
                "AU",
                false,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.75F,
                0.95F
            )
        )
        characters.add(
            CharacterItem(
                "Barak Obama",
                R.drawable.obama,
                "en-us-x-iom-network",
                "US",
                true,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.5F,
                0.65F
            )
        )
        characters.add(
            CharacterItem(
                "Nelson Mandela",
                R.drawable.mendella,
                "en-gb-x-rjs-local",
                "GB",
                false,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.65F,
                0.7F
            )
        )
        characters.add(
            CharacterItem(
                "Micheal Jackson",
                R.drawable.jackson,
                "en-us-x-iob-local",
                "US",
                false,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.65F,
                0.9F
            )
        )
        characters.add(
            CharacterItem(
                "Sponge Bob",
                R.drawable.sponge,
                "en-us-x-iol-local",
                "US",
                false,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.65F,
                0.85F
            )
        )
        characters.add(
            CharacterItem(
                "Bill Gates",
                R.drawable.bill,
                "en-gb-x-gbd-network",
                "GB",
                true,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                1.25F,
                1.1F
            )
        )
        characters.add(
            CharacterItem(
                "Jorge Bush",
                R.drawable.bush,
                "en-gb-x-gbb-network",
                "GB",
                true,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.75F,
                0.75F
            )
        )
        characters.add(
            CharacterItem(
                "Super Sonic",
                R.drawable.sonic,
                "en-AU-language",
                "AU",
                false,
                setOf(
                    "networkTimeoutMs",
                    "notInstalled",
                    "legacySetLanguageVoice",
                    "networkRetriesCount"
                ),
                .75F,
                .4F
            )
        )
        characters.add(
            CharacterItem(
                "Boss Baby",
                R.drawable.boss,
                "en-gb-x-gbd-network",
                "GB",
                true,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.8F,
                1F
            )
        )
        characters.add(
            CharacterItem(
                "Master Yodo",
                R.drawable.yodo,
                "en-us-x-sfg-network",
                "US",
                true,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.6F,
                0.85F
            )
        )
        characters.add(
            CharacterItem(
                "Hillary Clinton",
                R.drawable.clinton,
                "en-us-x-tpc-network",
                "US",
                true,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.8F,
                1F
            )
        )
        characters.add(
            CharacterItem(
                "Professor Snape",
                R.drawable.snape,
                "en-gb-x-gbb-network",
                "GB",
                true,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.75F,
                0.75F
            )
        )
        characters.add(
            CharacterItem(
                "Ghost",
                R.drawable.ghost,
                "en-au-x-afh-network",
                "AU",
                true,
                setOf("networkTimeoutMs", "notInstalled", "networkRetriesCount"),
                0.1F,
                0.8F
            )
        )
        characters.add(
            CharacterItem(
                "Robot",
                R.drawable.robot,
                "en-gb-x-gba-local",
                "GB",
                false,
                setOf("networkTimeoutMs", "networkRetriesCount"),
                0.1F,
                0.75F
            )
        )
        // With no Position extra, the carousel and the voice start at index DEFAULT_POSITION, the
        // first character.
        selectedPosition = intent.getIntExtra("Position", DEFAULT_POSITION)
        binding.waveFormVoice.setWaveform(createSampleData())
        // The adapter gets this activity as its selection listener, which routes taps to
        // onCharacterSelected.
        charactersAdapterHorizontal = CharacterAdapter(characters, this)
        val horizontalLayoutManager = CarouselLayoutManager()
        // The zoom listener scales items as they move away from the carousel centre.
        horizontalLayoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        binding.recyclerViewCharactersHorizontal.layoutManager = horizontalLayoutManager

        binding.recyclerViewCharactersHorizontal.adapter = charactersAdapterHorizontal
        binding.recyclerViewCharactersHorizontal.scrollToPosition(selectedPosition)
        // Freezes layout after the initial scroll so the carousel stays on the starting character;
        // onCharacterSelected lifts this before scrolling.
        binding.recyclerViewCharactersHorizontal.suppressLayout(true)
        binding.recyclerViewCharactersHorizontal.addItemDecoration(SpacingItemDecoration())
        // Requests the engine by its package name; this activity's onInit receives the readiness
        // status.
        textToSpeech = TextToSpeech(applicationContext, this, "com.google.android.tts")
        binding.imageViewBackTextToSpeech.setOnClickListener(BackClickListener(this))
        binding.buttonConvert.setOnClickListener(TextToVoiceClickListener(this))
        binding.imageViewVoicePlay.setOnClickListener(SpeakClickListener(this))
    }

    // Random bar heights for the decorative waveform
    private fun createSampleData(): IntArray {
        // Seeding with the clock gives a different pattern each time the screen opens.
        val random = Random(System.currentTimeMillis())
        val samples = IntArray(50)
        var maxValue = 0
        for (index in 0 until 50) {
            // nextInt(50) yields 0 to 49, so each bar is 5 to 54; a draw of 0 gives the minimum
            // height of 5.
            val value = random.nextInt(50) + 5
            if (value > maxValue) {
                maxValue = value
            }
            samples[index] = value
        }
        return samples
    }

    /**
     * Speaks the typed text with the selected character's voice, or shows a toast when the field
     * is empty. It runs from the convert button and after every character selection.
     */
    fun convert() {
        if (binding.textViewTextToConvert.text.isNotEmpty()) {
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard through the focused view's window token before the converting
            // state is shown.
            inputManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
            // Swaps the convert button for the converting layout while speech is produced.
            binding.layoutConverting.visibility = View.VISIBLE
            binding.buttonConvert.visibility = View.GONE
            // Assembles the Voice field by field from the selected CharacterItem, so the
            // character's language and country form its Locale.
            voice = Voice(
                characters[selectedPosition].voiceName,
                Locale(
                    characters[selectedPosition].language,
                    characters[selectedPosition].country
                ),
                characters[selectedPosition].quality,
                characters[selectedPosition].latency,
                characters[selectedPosition].requiresNetwork,
                characters[selectedPosition].features
            )
            textToSpeech.voice = voice
            // Pitch and rate stay set on the engine and apply to this and later speak calls. 1.0
            // is normal, so a rate of 0.5 speaks at half speed.
            textToSpeech.setPitch(characters[selectedPosition].pitch)
            textToSpeech.setSpeechRate(characters[selectedPosition].speechRate)
            // QUEUE_FLUSH discards anything still queued or playing, so a new conversion replaces
            // the previous one instead of following it.
            textToSpeech.speak(binding.textViewTextToConvert.text, TextToSpeech.QUEUE_FLUSH, null, "")
            // Registers the progress listener with a reference to this activity; it receives the
            // engine's utterance events.
            textToSpeech.setOnUtteranceProgressListener(SpeechProgressListener(this))
        } else {
            Toast.makeText(this, "Write something to convert!", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val DEFAULT_POSITION=0
    }

    override fun onBackPressed() {
        // Stops any speech still playing so audio does not continue after the screen closes.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
        finish()
    }

    override fun onDestroy() {
        // Releases the speech engine's service connection when the screen goes away.
        textToSpeech.shutdown()
        super.onDestroy()
    }

    override fun onInit(status: Int) {

    }

    /**
     * Called by the adapter with the tapped index. Layout suppression is lifted so the smooth
     * scroll can move the carousel to that item.
     */
    override fun onCharacterSelected(position: Int) {
        binding.recyclerViewCharactersHorizontal.suppressLayout(false)
        binding.recyclerViewCharactersHorizontal.smoothScrollToPosition(position)
        // On the main thread the interstitial is shown first. Then the new index is stored, and
        // convert() speaks the current text again in the new voice; with empty text only the toast
        // appears.
        this.lifecycleScope.launch(Dispatchers.Main) {
            InterstitialAdManager.showAd(this@TextToVoiceActivity)
            selectedPosition = position
            convert()
        }
    }
}
