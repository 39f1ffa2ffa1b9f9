/*
 * Shows an interstitial ad from the main screen, then opens the character selection screen once
 * showAd returns.
 */
package app.prank.actions

import android.content.Intent
import ads.InterstitialAdManager
import com.brarelia.voice_changer.activities.MainActivity
import com.brarelia.voice_changer.activities.SelectCharacterActivity

suspend fun MainActivity.runPlayCoroutine() {
    InterstitialAdManager.showAd(this)
    startActivity(Intent(this, SelectCharacterActivity::class.java))
}
