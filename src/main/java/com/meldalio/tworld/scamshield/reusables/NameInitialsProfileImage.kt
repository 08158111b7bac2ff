/*
 * Draws initials as centred white bold text in a 50dp box clipped to a circle. The platform Paint
 * and native canvas are used inside a Compose Canvas. When initials is null, no text is drawn.
 */
package com.meldalio.tworld.scamshield.reusables

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun InitialsImage(initials: String?) {
    Box(
        modifier = Modifier
            .size(50.dp)
            .background(Color.Unspecified, RoundedCornerShape(50))
            .clip(
                RoundedCornerShape(50)
            )
        ,contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(50.dp)) {
            val canvas = drawContext.canvas.nativeCanvas
            val textPaint = Paint().apply {
                color = Color.White.toArgb()
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                // Converting sp to pixels uses the density and font scale, so the text grows with
                // the user's font-size setting.
                textSize = 20.sp.toPx()
                typeface = Typeface.create("", Typeface.BOLD)
            }

            val bounds = Rect()
            if (initials != null) {
                // Measures the glyph box of the whole string relative to the baseline, so
                // bounds.top is negative for letters above it.
                textPaint.getTextBounds(initials, 0, initials.length, bounds)

                // Center the text inside the 50dp image
                val x = 50.dp.toPx() / 2f
                // drawText takes a baseline, so subtracting the box's vertical centre puts the
                // glyphs' middle on the midpoint. At 3x density the midpoint is 75px; with bounds
                // from -40 to 0, exactCenterY is -20, giving a baseline of 95.
                val y = 50.dp.toPx() / 2f - bounds.exactCenterY()

                canvas.drawText(initials, x, y, textPaint)
            }
        }
    }
}
