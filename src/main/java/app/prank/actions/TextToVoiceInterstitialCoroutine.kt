/*
 * Shows an interstitial ad, runs the conversion, and starts loading a new ad when none is held.
 */
package app.prank.actions

import com.google.android.gms.ads.AdRequest
import ads.InterstitialAdManager
import ads.InterstitialLoadCallback
import com.brarelia.voice_changer.R
import com.brarelia.voice_changer.activities.TextToVoiceActivity
import com.google.android.gms.ads.interstitial.InterstitialAd

suspend fun TextToVoiceActivity.runInterstitialCoroutine() {
    InterstitialAdManager.showAd(this)
    convert()
    // A load starts only when no ad is held; InterstitialLoadCallback receives the result
    // asynchronously.
    if (InterstitialAdManager.ad == null) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.interstitial_id),
            adRequest,
            InterstitialLoadCallback()
        )
    }
}
