// Stand-in for fancyshowcase (me.toptas.fancyshowcase:fancyshowcaseview, not served): an overlay over the whole
// activity that dims the screen except a rounded window around the focused view and shows the title below it (or
// above it, when the view is in the lower half). A tap removes it and tells onDismiss; when the activity is already
// finishing it is not shown and onSkipped is told instead. No showcase id is
// set by the builder, so the listener is told null.
package me.toptas.fancyshowcase

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import me.toptas.fancyshowcase.listener.DismissListener

@SuppressLint("ViewConstructor")
class FancyShowCaseView private constructor(
    private val activity: Activity,
    private val focusView: View?,
    title: String?,
    @StyleRes titleStyle: Int,
    titleGravity: Int,
    private val dismissListener: DismissListener?
) : FrameLayout(activity) {
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val focus = RectF()
    private val pad = dp(8f)
    private val titleView = TextView(activity)

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        titleView.text = title
        titleView.setTextColor(Color.WHITE)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        if (titleStyle != 0) TextViewCompat.setTextAppearance(titleView, titleStyle)
        titleView.gravity = titleGravity
        titleView.setPadding(3 * pad.toInt(), pad.toInt(), 3 * pad.toInt(), pad.toInt())
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            hide()
            dismissListener?.onDismiss(null)
        }
    }

    fun show() {
        val root = activity.window?.decorView as? ViewGroup
        if (activity.isFinishing || root == null) {
            // Here onSkipped is told only when the activity is finishing or has no decor view. The
            // library tells onSkipped when a showcase id given to showOnce has already been shown;
            // the stub's builder sets no such id.
            dismissListener?.onSkipped(null)
            return
        }
        root.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val view = focusView
        if (view == null || !view.isShown) {
            focus.setEmpty()
            titleView.y = (height - titleView.height) / 2f
            return
        }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val own = IntArray(2).also { getLocationInWindow(it) }
        val x = (at[0] - own[0]).toFloat()
        val y = (at[1] - own[1]).toFloat()
        focus.set(x - pad, y - pad, x + view.width + pad, y + view.height + pad)
        titleView.y = if (focus.centerY() < height / 2f) focus.bottom + pad else focus.top - pad - titleView.height
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(DIM)
        // The focus window is always a rounded rectangle here. The library's default focus shape
        // is a circle.
        if (!focus.isEmpty) canvas.drawRoundRect(focus, pad, pad, clearPaint)
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    class Builder(private val activity: Activity) {
        private var focusView: View? = null
        private var title: String? = null
        private var titleStyle = 0
        private var titleGravity = Gravity.CENTER
        private var dismissListener: DismissListener? = null

        fun focusOn(view: View) = apply { focusView = view }
        fun title(title: String) = apply { this.title = title }
        fun titleStyle(@StyleRes style: Int, gravity: Int) = apply { titleStyle = style; titleGravity = gravity }
        fun dismissListener(listener: DismissListener?) = apply { dismissListener = listener }
        fun build() = FancyShowCaseView(activity, focusView, title, titleStyle, titleGravity, dismissListener)
    }

    private companion object {
        const val DIM = 0xB3000000.toInt()
    }
}
