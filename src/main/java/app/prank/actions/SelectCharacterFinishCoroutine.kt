/*
 * Shows an interstitial ad, then closes the character selection screen.
 */
package app.prank.actions

import ads.InterstitialAdManager
import com.brarelia.voice_changer.activities.SelectCharacterActivity

suspend fun SelectCharacterActivity.runFinishCoroutine() {
    InterstitialAdManager.showAd(this)
    finish()
}
