/*
 * Stand-in for the media spans of the Aztec rich-text editor (org.wordpress.aztec.spans), which no
 * registry serves: a picture or a video in the editor's text.
 */
package org.wordpress.aztec.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.Gravity

import org.wordpress.aztec.AztecAttributes

/**
 * Shows the media's drawable (a grey box when it has none, as for media read from HTML) in place
 * of its character, with the overlays set on it (an upload's progress…) drawn over it by their
 * gravity. TAG is the element it gives back in HTML (img, video).
 */
class AztecMediaSpan(val TAG: String, var attributes: AztecAttributes, drawable: Drawable?) : ReplacementSpan() {
    private val drawable: Drawable = drawable ?: ColorDrawable(0xFFBDBDBD.toInt()).apply { setBounds(0, 0, 480, 270) }

    /** The overlays by index: a drawable and its gravity over the media. */
    val overlays = ArrayList<Pair<Drawable, Int>?>()

    fun setOverlay(index: Int, overlay: Drawable?, gravity: Int) {
        while (overlays.size <= index) {
            overlays.add(null)
        }
        overlays[index] = overlay?.let { Pair(it, gravity) }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            fm.ascent = -bounds.height()
            fm.top = fm.ascent
            fm.descent = 0
            fm.bottom = 0
        }
        return bounds.width()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val bounds = drawable.bounds
        canvas.save()
        canvas.translate(x - bounds.left, (y - bounds.bottom).toFloat())
        drawable.draw(canvas)
        val area = Rect()
        for (overlay in overlays) {
            if (overlay == null) {
                continue
            }
            val (d, gravity) = overlay
            val w = if (d.intrinsicWidth < 0) bounds.width() else d.intrinsicWidth
            val h = if (d.intrinsicHeight < 0) bounds.height() else d.intrinsicHeight
            Gravity.apply(gravity, w, h, bounds, area)
            d.bounds = area
            d.draw(canvas)
        }
        canvas.restore()
    }
}
