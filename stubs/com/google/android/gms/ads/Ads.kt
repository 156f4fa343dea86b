// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the registry does not
// serve. No ad server is reached: every load answers on the main looper that no ad was filled (code 3), so the
// app's ad slots stay as its code leaves them on a failed load.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) = initialize(context, null)

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        listener?.let { l -> onMain { l.onInitializationComplete(InitializationStatus()) } }
    }
}

class AdLoader private constructor(
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    /** Only a no-fill answer comes back, so the native listener is never called. */
    fun loadAd(request: AdRequest) {
        adListener?.let { l -> onMain { l.onAdFailedToLoad(noFill()) } }
    }

    class Builder(context: Context, adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(nativeListener, adListener)
    }
}

internal fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads")

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
