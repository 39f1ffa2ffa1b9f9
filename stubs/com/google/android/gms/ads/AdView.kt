// Stand-in for Google Mobile Ads' banner AdView: loading a request shows a plain "Ad" placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun loadAd(request: AdRequest) {
        text = "Ad"
    }
}
