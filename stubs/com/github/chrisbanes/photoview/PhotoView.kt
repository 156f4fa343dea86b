// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served). The app only loads images into it, so it is
// a plain AppCompatImageView usable in layouts.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr)
