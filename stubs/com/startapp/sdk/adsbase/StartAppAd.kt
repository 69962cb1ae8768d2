// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    fun init(context: Context, appId: String) {}
}

object StartAppAd {
    fun showAd(context: Context) {}

    fun disableAutoInterstitial() {}

    fun onBackPressed(context: Context) {}
}
