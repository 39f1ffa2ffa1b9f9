package ads

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the one loaded interstitial. showAd shows it and returns once it is closed; the shown ad
 * is dropped, so the next screen loads a new one.
 */
object InterstitialAdManager {
    var ad: InterstitialAd? = null

    suspend fun showAd(activity: Activity) {
        val held = ad ?: return
        ad = null
        suspendCancellableCoroutine<Unit> { continuation ->
            held.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    continuation.resume(Unit)
                }
            }
            held.show(activity)
        }
    }
}
