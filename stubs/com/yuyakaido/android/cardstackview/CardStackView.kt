// Stand-in for the card stack view library (com.yuyakaido.android:card-stack-view, not served): a RecyclerView whose
// CardStackLayoutManager shows the cards; touches that move past the touch slop drag the top card (a tap still
// reaches the card's own views), and swipe()/rewind() hand on to the layout manager.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val manager get() = layoutManager as? CardStackLayoutManager

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (manager == null) return super.onInterceptTouchEvent(e)
        track(e)
        return dragging
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = manager ?: return super.onTouchEvent(e)
        track(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) manager.drag(e.x - downX, e.y - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) manager.release()
                dragging = false
            }
        }
        return true
    }

    private fun track(e: MotionEvent) {
        val manager = manager ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && manager.canDrag() && manager.exceedsSlop(e.x - downX, e.y - downY, touchSlop)) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
    }

    fun swipe() {
        manager?.swipe()
    }

    fun rewind() {
        manager?.rewind()
    }
}
