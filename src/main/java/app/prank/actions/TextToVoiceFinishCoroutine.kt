/*
 * Shows an interstitial ad, then closes the text-to-voice screen.
 */
package app.prank.actions

import ads.InterstitialAdManager
import com.brarelia.voice_changer.activities.TextToVoiceActivity

suspend fun TextToVoiceActivity.runFinishCoroutine() {
    InterstitialAdManager.showAd(this)
    finish()
}
