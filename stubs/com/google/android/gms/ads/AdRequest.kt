// Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served here): a request with no options.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
