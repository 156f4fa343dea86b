// Stand-in for the card stack view library (com.yuyakaido.android:card-stack-view, not served): lays out the top
// card over the next ones (each lower card scaled down by the scale interval, coming up as the top card is dragged
// away), moves and tilts the top card while it is dragged, throws it out to the left or right (by a drag past the
// swipe threshold, or by swipe()) or brings it back (a shorter drag: cancelled), and tells the CardStackListener.
// onCardAppeared is told after a layout whose top card changed or whose data set changed (the card was bound anew).
package com.yuyakaido.android.cardstackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CardStackLayoutManager(context: Context, private val listener: CardStackListener) : RecyclerView.LayoutManager() {
    var topPosition = 0
        private set
    /**
     * Fixed at three cards, which is the library's default. The library lets setVisibleCount
     * change it, but this stub offers no way to.
     */
    private val visibleCount = 3
    private var canScrollHorizontal = true
    private var canScrollVertical = true
    private var maxDegree = 20f
    private var scaleInterval = 0.95f
    private var swipeThreshold = 0.3f
    private var swipeAnimationSetting = SwipeAnimationSetting.Builder().build()
    private var dx = 0f
    private var dy = 0f
    private var animator: ValueAnimator? = null
    private var appearedPosition = -1

    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) { this.canScrollHorizontal = canScrollHorizontal }
    fun setCanScrollVertical(canScrollVertical: Boolean) { this.canScrollVertical = canScrollVertical }
    fun setMaxDegree(maxDegree: Float) { this.maxDegree = maxDegree }
    fun setScaleInterval(scaleInterval: Float) { this.scaleInterval = scaleInterval }
    fun setSwipeThreshold(swipeThreshold: Float) { this.swipeThreshold = swipeThreshold }
    fun setSwipeAnimationSetting(setting: SwipeAnimationSetting) { swipeAnimationSetting = setting }

    /** Cards are stacked without offset, so the interval (used by the library with a stack origin) changes nothing. */
    fun setTranslationInterval(translationInterval: Float) {}

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /** The stack takes all the room it is given; every card fills it. */
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) =
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec))

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        for (position in minOf(topPosition + visibleCount, state.itemCount) - 1 downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin, View.MeasureSpec.EXACTLY)
            )
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        }
        applyTransforms()
        if (topPosition < state.itemCount && (topPosition != appearedPosition || state.didStructureChange())) {
            val position = topPosition
            appearedPosition = position
            Handler(Looper.getMainLooper()).post { listener.onCardAppeared(findViewByPosition(position), position) }
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        animator?.run { removeAllListeners(); cancel() }
        animator = null
        dx = 0f
        dy = 0f
    }

    fun swipe() {
        if (canDrag()) throwOut(swipeAnimationSetting.direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator)
    }

    /** Brings the last swiped card back on top. */
    fun rewind() {
        if (animator != null || topPosition == 0) return
        if (topPosition < itemCount) listener.onCardDisappeared(findViewByPosition(topPosition), topPosition)
        topPosition--
        dx = 0f
        dy = 0f
        // No rewind animation runs here. The next layout puts the card straight back on top, and
        // onCardRewound is told before that layout has run. The library instead animates the card
        // back in with its rewind animation setting and reports the rewind once that animation
        // stops.
        requestLayout()
        listener.onCardRewound()
    }

    internal fun canDrag() = animator == null && topPosition < itemCount

    internal fun exceedsSlop(dx: Float, dy: Float, slop: Int) =
        canScrollHorizontal && abs(dx) > slop || canScrollVertical && abs(dy) > slop

    internal fun drag(dx: Float, dy: Float) {
        this.dx = if (canScrollHorizontal) dx else 0f
        this.dy = if (canScrollVertical) dy else 0f
        applyTransforms()
        listener.onCardDragging(direction(), ratio())
    }

    internal fun release() {
        if (ratio() >= swipeThreshold) {
            throwOut(direction(), swipeAnimationSetting.duration, swipeAnimationSetting.interpolator)
        } else {
            animate(0f, 0f, Duration.Normal.duration, DecelerateInterpolator(), false) { listener.onCardCanceled() }
        }
    }

    private fun throwOut(direction: Direction, duration: Int, interpolator: Interpolator) {
        val (toX, toY) = when (direction) {
            Direction.Left -> -width * 1.5f to dy
            Direction.Right -> width * 1.5f to dy
            Direction.Top -> dx to -height * 1.5f
            Direction.Bottom -> dx to height * 1.5f
        }
        animate(toX, toY, duration, interpolator, true) {
            val position = topPosition
            val view = findViewByPosition(position)
            topPosition++
            dx = 0f
            dy = 0f
            listener.onCardSwiped(direction)
            listener.onCardDisappeared(view, position)
            requestLayout()
        }
    }

    private fun animate(toX: Float, toY: Float, duration: Int, interpolator: Interpolator, reportDrag: Boolean, end: () -> Unit) {
        val fromX = dx
        val fromY = dy
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration.toLong()
            this.interpolator = interpolator
            addUpdateListener {
                val f = it.animatedValue as Float
                dx = fromX + (toX - fromX) * f
                dy = fromY + (toY - fromY) * f
                applyTransforms()
                if (reportDrag) listener.onCardDragging(direction(), ratio())
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    end()
                }
            })
            start()
        }
    }

    private fun direction() =
        if (abs(dx) >= abs(dy)) (if (dx < 0) Direction.Left else Direction.Right) else (if (dy < 0) Direction.Top else Direction.Bottom)

    private fun ratio() = if (width == 0 || height == 0) 0f else maxOf(abs(dx) / width, abs(dy) / height).coerceAtMost(1f)

    private fun scaleAt(level: Int) = 1f - level * (1f - scaleInterval)

    private fun applyTransforms() {
        val progress = if (swipeThreshold > 0f) (ratio() / swipeThreshold).coerceAtMost(1f) else 1f
        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            val level = getPosition(view) - topPosition
            val top = level == 0
            view.translationX = if (top) dx else 0f
            view.translationY = if (top) dy else 0f
            view.rotation = if (top && width > 0) maxDegree * (dx / width).coerceIn(-1f, 1f) else 0f
            val scale = if (top) 1f else scaleAt(level) + (scaleAt(level - 1) - scaleAt(level)) * progress
            view.scaleX = scale
            view.scaleY = scale
        }
    }
}
