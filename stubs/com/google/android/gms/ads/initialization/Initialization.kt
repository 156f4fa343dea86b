// Stand-in for the Google Mobile Ads SDK initialization types (play-services-ads is not served); see ../Ads.kt.
package com.google.android.gms.ads.initialization

/** No mediation adapters exist in the stand-in, so the status carries nothing. */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
