package com.valsaro.core.ui.common.listtaghandler

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * This class is responsible for modifying the leading margin of the paragraph span.
 */
class TextLeadingMarginSpan(
    private val level: Int,
    private val bullet: String
) : LeadingMarginSpan {
    /**
     * Pixels of margin added by each span, and the step between marker levels.
     */
    private val indent = 50

    /**
     * The method get the leading margin for the specific text span.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        // Returns the same margin for first and wrapped lines, so wrapped text lines up under the
        // first line.
        return indent
    }

    /**
     * Draws the marker text on the line where the span starts.
     */
    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        (text as Spanned).let {
            // This is called for every line of the paragraph, so the marker is drawn only on the
            // line where the span starts.
            if (it.getSpanStart(this) == start) {
                // Uses indent * level instead of x: level 0 draws at 0, level 2 at 100.
                canvas.drawText(bullet, (indent * level).toFloat(), baseline.toFloat(), paint)
            }
        }
    }
}
