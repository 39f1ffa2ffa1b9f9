package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps a loaded interstitial in InterstitialAdManager, and clears it when a load fails.
 */
class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        InterstitialAdManager.ad = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        InterstitialAdManager.ad = null
    }
}
