// Stand-in for the Google Mobile Ads native ad types (play-services-ads is not served); see ../Ads.kt. NativeAdView
// and MediaView are plain containers used in layouts; no native ad is ever filled.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val icon: Image?

    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    private var ad: NativeAd? = null

    fun setNativeAd(nativeAd: NativeAd) {
        ad = nativeAd
    }
}
