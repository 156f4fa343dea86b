// Stand-in for the card stack view library (com.yuyakaido.android:card-stack-view, not served): the listener,
// direction/duration enums and swipe animation setting that CardStackLayoutManager and CardStackView use.
package com.yuyakaido.android.cardstackview

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator

enum class Direction { Left, Right, Top, Bottom }

/** Animation lengths in milliseconds. */
enum class Duration(val duration: Int) { Fast(100), Normal(200), Slow(500) }

interface CardStackListener {
    fun onCardDragging(direction: Direction?, ratio: Float)
    fun onCardSwiped(direction: Direction?)
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View?, position: Int)
    fun onCardDisappeared(view: View?, position: Int)
}

/** How swipe() throws the top card out: to which side, in how many milliseconds, along which curve. */
class SwipeAnimationSetting private constructor(val direction: Direction, val duration: Int, val interpolator: Interpolator) {
    class Builder {
        private val direction = Direction.Right
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = AccelerateInterpolator()
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }
        fun build() = SwipeAnimationSetting(direction, duration, interpolator)
    }
}
