// Stand-in for Google Mobile Ads' LoadAdError: the reason an ad did not load.
package com.google.android.gms.ads

class LoadAdError(val message: String)
