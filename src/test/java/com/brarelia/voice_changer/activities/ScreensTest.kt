/*
 * Exercises the screens under Robolectric: launcher to character list, list tap to voice screen,
 * converting and replaying speech, the carousel, back handling and the interstitial's hold, show
 * and reload cycle. Work launched on Dispatchers.Main or posted to the main looper waits until
 * idle or runOneTask runs it, so each check follows one of them. Spoken text, voice and shutdown
 * are read from the TextToSpeech shadow.
 */
package com.brarelia.voice_changer.activities

import ads.InterstitialAdManager
import ads.InterstitialLoadCallback
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun noAdHeld() {
        InterstitialAdManager.ad = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun textToVoice(position: Int, text: String = "Hello there"): TextToVoiceActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TextToVoiceActivity::class.java)
            .putExtra("Position", position)
        val activity = Robolectric.buildActivity(TextToVoiceActivity::class.java, intent).setup().get()
        activity.binding.textViewTextToConvert.setText(text)
        shadowOf(activity).setCurrentFocus(activity.binding.textViewTextToConvert)
        return activity
    }

    private fun tts(activity: TextToVoiceActivity) = shadowOf(activity.textToSpeech)

    @Test
    fun launcherPlayOpensCharacterList() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        activity.findViewById<View>(com.brarelia.voice_changer.R.id.buttonPlay)!!.performClick()
        idle()
        // No ad is held here, so the Play coroutine is expected to finish within one idle and
        // start the list.
        assertEquals(SelectCharacterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tappingACharacterShowsTheAdThenOpensItsVoiceScreen() {
        val activity = Robolectric.buildActivity(SelectCharacterActivity::class.java).setup().get()
        idle()
        val list = activity.binding.recyclerViewSelectCharacterLinear
        // The list holds 14 characters, the banner reads "Ad" under test, and opening the screen
        // has already loaded an interstitial.
        assertEquals(14, list.adapter!!.itemCount)
        assertEquals("Ad", activity.binding.bannerCharacter.text)
        assertNotNull(InterstitialAdManager.ad)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TextToVoiceActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("Position", -1))
        // The tap consumed the held ad, and the list finished itself after starting the voice
        // screen.
        assertNull(InterstitialAdManager.ad)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun listBackFinishes() {
        val activity = Robolectric.buildActivity(SelectCharacterActivity::class.java).setup().get()
        activity.binding.selectCharacterBackButton.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun voiceScreenOpensAtTheGivenPosition() {
        val activity = textToVoice(5)
        assertEquals(5, activity.selectedPosition)
        assertEquals(14, activity.binding.recyclerViewCharactersHorizontal.adapter!!.itemCount)
        assertEquals("Ad", activity.binding.bannerVoice.text)
    }

    @Test
    fun convertSpeaksWithTheCharactersVoiceAndRestoresTheControlsWhenDone() {
        val activity = textToVoice(2)
        activity.binding.buttonConvert.performClick()
        // runOneTask runs just the first queued task, so the converting state is checked before
        // the utterance ends.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.VISIBLE, activity.binding.layoutConverting.visibility)
        assertEquals(View.GONE, activity.binding.buttonConvert.visibility)
        assertEquals("Hello there", tts(activity).lastSpokenText)
        assertEquals("en-gb-x-rjs-local", tts(activity).currentVoice.name)
        // Letting the rest run ends the utterance; SpeechProgressListener.onDone then restores
        // Convert and Play.
        idle()
        assertEquals(View.GONE, activity.binding.layoutConverting.visibility)
        assertEquals(View.VISIBLE, activity.binding.buttonConvert.visibility)
        assertEquals(View.VISIBLE, activity.binding.imageViewVoicePlay.visibility)
    }

    @Test
    fun convertWithoutTextToastsAndSpeaksNothing() {
        val activity = textToVoice(0, "")
        activity.binding.buttonConvert.performClick()
        // Both the click and a direct convert call must leave nothing spoken.
        activity.convert()
        idle()
        assertEquals("Write something to convert!", ShadowToast.getTextOfLatestToast())
        assertNull(tts(activity).lastSpokenText)
    }

    @Test
    fun carouselPickSpeaksWithThePickedCharacter() {
        val activity = textToVoice(0)
        // A carousel pick both selects and speaks at once, with the picked character's voice.
        activity.onCharacterSelected(7)
        idle()
        assertEquals(7, activity.selectedPosition)
        assertEquals("en-AU-language", tts(activity).currentVoice.name)
        assertEquals("Hello there", tts(activity).lastSpokenText)
    }

    @Test
    fun playAgainSpeaksAgainAndLoadsANewAd() {
        val activity = textToVoice(1)
        // The ad loaded at setup is dropped, so the assertion below shows that Play loads a fresh
        // one.
        InterstitialAdManager.ad = null
        activity.binding.imageViewVoicePlay.performClick()
        idle()
        assertEquals(listOf("Hello there"), tts(activity).spokenTextList)
        assertEquals("en-us-x-iom-network", tts(activity).currentVoice.name)
        assertNotNull(InterstitialAdManager.ad)
    }

    @Test
    fun backControlAndSystemBackFinish() {
        val activity = textToVoice(0)
        activity.binding.imageViewBackTextToSpeech.performClick()
        idle()
        assertTrue(activity.isFinishing)
        val other = textToVoice(0)
        other.onBackPressed()
        assertTrue(other.isFinishing)
        // Built without a "Position" extra, then destroyed: destruction must shut the TextToSpeech
        // down.
        val closed = Robolectric.buildActivity(TextToVoiceActivity::class.java).setup().destroy().get()
        assertTrue(tts(closed).isShutdown)
    }

    @Test
    fun heldAdIsShownOnceThenTheNextScreenLoadsAnother() {
        val activity = Robolectric.buildActivity(SelectCharacterActivity::class.java).setup().get()
        val first = InterstitialAdManager.ad
        assertNotNull(first)
        // showAd clears the held ad before showing it and suspends until the ad reports its
        // dismissal, so runBlocking returns only once the test ad's show ends that way.
        runBlocking { InterstitialAdManager.showAd(activity) }
        assertNull(InterstitialAdManager.ad)
        // With no ad held, showAd returns at once, so this call neither shows anything nor blocks.
        runBlocking { InterstitialAdManager.showAd(activity) }
        textToVoice(0)
        // Opening a voice screen loads a new ad object rather than reusing the shown one.
        assertNotSame(first, InterstitialAdManager.ad)
        assertNotNull(InterstitialAdManager.ad)
        // A failed load clears any held ad.
        InterstitialLoadCallback().onAdFailedToLoad(LoadAdError("no fill"))
        assertNull(InterstitialAdManager.ad)
    }
}
