/*
 * Draws the image clipped to a circle by clipping the canvas to a circular path before the normal
 * image drawing runs.
 */
package com.ixvovio.meme.lmao.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CircleImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val path: Path = Path()

    override fun onDraw(canvas: Canvas) {
        // Centre and radius both come from width alone. For example, width 200 gives centre
        // (100,100) and radius 100, so a view taller than wide shows a circle at its top.
        val size = width / 2F
        path.reset()
        path.addCircle(size, size, size, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
