/*
 * Shows a fixed list of fourteen character entries in a RecyclerView, with a banner ad and a
 * preloaded interstitial. onCreate inflates the layout, requests an interstitial only when
 * InterstitialAdManager holds none, loads the banner, fills the list and hands it to
 * CharacterAdapter. A selection arrives as a position in onCharacterSelected, which shows the
 * interstitial, opens TextToVoiceActivity with that position in the "Position" extra and finishes
 * this screen, so list order defines what each position means.
 */
package com.brarelia.voice_changer.activities

import adapters.CharacterAdapter
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.prank.actions.BackButtonListener
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.brarelia.voice_changer.R
import databinding.ActivitySelectCharacterBinding
import ads.InterstitialAdManager
import ads.InterstitialLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.OnCharacterSelectListener
import models.CharacterItem

class SelectCharacterActivity : AppCompatActivity(), OnCharacterSelectListener {
    /**
     * Filled in onCreate; entries are appended in the order written there, so index 0 is the first
     * item added and index 13 the last.
     */
    var characters = ArrayList<CharacterItem>()

    /**
     * Set in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivitySelectCharacterBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation must come before setContentView and before every binding view access below.
        binding = ActivitySelectCharacterBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Preload an interstitial if none is cached yet
        if(InterstitialAdManager.ad == null) {
            val adRequest = AdRequest.Builder().build()
            // Loading is asynchronous; its outcome is delivered to InterstitialLoadCallback rather
            // than returned here.
            InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest, InterstitialLoadCallback())
        }



        // The banner gets its own request, built whether or not an interstitial was requested
        // above.
        val adRequest = AdRequest.Builder().build()
        binding.bannerCharacter.loadAd(adRequest)



        // Each entry takes a label, a drawable, a locale-tagged string, a country code matching
        // that tag's region, a boolean, a string set and two floats.
        characters.add(
            CharacterItem(
                "Donald Trump",
                R.drawable.trump,
                "en-au-x-aud-local",
                "AU",
                false,
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.75f,
                0.95F
            )
        )
        // Across the list the boolean is true exactly for the strings ending in -network, as here,
        // and false for the -local ones and for index 7.
        characters.add(
            CharacterItem(
                "Barak Obama",
                R.drawable.obama,
                "en-us-x-iom-network",
                "US",
                true,
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.5f,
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
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.65f,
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
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.65f,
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
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.65f,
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
                setOf("networkTimeoutMs","networkRetriesCount"),
                1.25f,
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
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.75f,
                0.75F
            )
        )


        // Index 7 differs from the rest: its string has no -local or -network suffix, and its set
        // adds notInstalled and legacySetLanguageVoice.
        characters.add(
            CharacterItem(
                "Super Sonic",
                R.drawable.sonic,
                "en-AU-language",
                "AU",
                false,
                setOf("networkTimeoutMs","notInstalled","legacySetLanguageVoice","networkRetriesCount"),
                0.75f,
                0.4F
            )
        )



        // Same string and country as index 5; only the label, drawable and the two floats differ.
        characters.add(
            CharacterItem(
                "Boss Baby",
                R.drawable.boss,
                "en-gb-x-gbd-network",
                "GB",
                true,
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.8f,
                1.0F
            )
        )



        characters.add(
            CharacterItem(
                "Master Yodo",
                R.drawable.yodo,
                "en-us-x-sfg-network",
                "US",
                true,
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.6f,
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
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.8f,
                1.0F
            )
        )



        // Identical to index 6 except for label and drawable.
        characters.add(
            CharacterItem(
                "Professor Snape",
                R.drawable.snape,
                "en-gb-x-gbb-network",
                "GB",
                true,
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.75f,
                0.75F
            )
        )



        // Index 12's set adds notInstalled, making it the only entry besides index 7 with an extra
        // feature string.
        characters.add(
            CharacterItem(
                "Ghost",
                R.drawable.ghost,
                "en-au-x-afh-network",
                "AU",
                true,
                setOf("networkTimeoutMs","notInstalled","networkRetriesCount"),
                0.1f,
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
                setOf("networkTimeoutMs","networkRetriesCount"),
                0.1f,
                0.75F
            )
        )

        // Built after all fourteen entries are added; the activity itself is the second argument.
        val adapter = CharacterAdapter(characters,this)
        binding.recyclerViewSelectCharacterLinear.adapter = adapter




        binding.selectCharacterBackButton.setOnClickListener(BackButtonListener(this))
    }



    /**
     * The position is forwarded unchanged to the next screen.
     */
    override fun onCharacterSelected(position: Int) {

        // lifecycleScope cancels this coroutine if the activity is destroyed first;
        // Dispatchers.Main keeps the ad and navigation calls on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {

            // Runs before startActivity in the same coroutine, so navigation happens only after
            // this call returns.
            InterstitialAdManager.showAd(this@SelectCharacterActivity)

            // "Position" is the key carrying the index, which refers to the order of characters
            // built in onCreate.
            startActivity(
                Intent(this@SelectCharacterActivity, TextToVoiceActivity::class.java).putExtra(
                    "Position",
                    position
                )
            )
            // Finishing after starting the next activity removes this screen from the back stack,
            // so Back there does not return here.
            finish()
        }
    }
}
