// Stand-in for Google Mobile Ads' FullScreenContentCallback: told when a full-screen ad is closed.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
