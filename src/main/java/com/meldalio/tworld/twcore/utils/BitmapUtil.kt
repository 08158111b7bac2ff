/*
 * Draws circular avatar and map-marker bitmaps on Android canvases. cropToCircle masks an image to
 * a circle. createInitialsBitmap paints a bordered circle with centered text. overlayBadge places
 * a badge over a marker's upper right on an enlarged canvas, with layout fractions taken from
 * Constant.Graphics.
 */
package com.meldalio.tworld.twcore.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.PI

object BitmapUtil{

     /**
      * The source is stretched unfiltered to a bitmapWidth square, so non-square images are
      * distorted. For example, width 100 gives a circle of radius 50 centered at (50, 50).
      */
     fun cropToCircle(bitmap: Bitmap, bitmapWidth : Int) : Bitmap? {
        val radius = bitmapWidth / 2f
        val output = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()

        canvas.drawARGB(0,0,0,0)

        paint.color = Color.Black.toArgb()
        canvas.drawCircle(radius, radius, radius , paint)

        // The opaque circle acts as a mask: with SRC_IN, the source keeps only the pixels inside
        // the circle, and the corners stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            Bitmap.createScaledBitmap(bitmap,bitmapWidth,bitmapWidth,false),
            0f, 0f, paint
        )

        return output
    }

    /**
     * Paints in order: border circle, background disc, then text. The disc's radius is reduced by
     * borderWidth, so in the solid case the border shows as a ring borderWidth wide.
     */
    fun createInitialsBitmap(
        initials : String,
        canvasSize : Int,
        foregroundColor : Color,
        textSize : Float,
        font : Typeface?,
        bgColor : Color,
        borderColor : Color,
        borderWidth : Float,
        dashedBorder : Boolean
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(canvasSize,canvasSize, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(bitmap);
        val radius = canvasSize / 2f

        val paint = Paint() /** The text paint object initialized to have the provided text color, size and typeface*/

        if (dashedBorder) {
            /* draw circles with only dashed borders */
            val dashPaint = Paint()
            dashPaint.color = borderColor.toArgb()
            // Each dash period is the circumference split into NUM_DASHES parts, 75% drawn and 25%
            // gap. Radius 50 gives a 15.71-pixel period: 11.78 drawn and 3.93 off.
            val dashLineLength =
                (2.0 * PI * radius / Constant.Graphics.NUM_DASHES).toFloat() //in pixels
            val dashLineLengthOn = dashLineLength * 0.75f
            val dashLineLengthOut = dashLineLength * 0.25f
            val pathEffect = DashPathEffect(
                floatArrayOf(
                    dashLineLengthOn,
                    dashLineLengthOut
                ), 0f
            )
            dashPaint.pathEffect = pathEffect
            dashPaint.style = Paint.Style.STROKE
            // The dashed stroke is 1 pixel wide whatever borderWidth is, centered on the edge
            // circle.
            dashPaint.strokeWidth = 1f
            canvas.drawCircle(radius, radius, radius, dashPaint);
        } else
        { /* draw circle with solid border */
            paint.color = borderColor.toArgb()
            canvas.drawCircle(radius, radius, radius, paint);
        }

        paint.color = bgColor.toArgb();
        canvas.drawCircle(radius, radius, (radius - borderWidth), paint);
        paint.textSize = textSize;
        paint.color =  foregroundColor.toArgb()
        if (font != null) {
            paint.typeface = font
        }
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

        /*Compute the starting position for centering the text*/
        var count = initials.length
        val widths = FloatArray(size = count)
        val bound = Rect()
        var width = 0f
        paint.getTextBounds(initials,0,initials.length,bound)
        paint.getTextWidths(initials,widths)
        for(i in 0..count-1 ){
            width+=widths[i]
        }

        // The sum of glyph advances centers the text horizontally; canvas 100 with text width 40
        // starts the text at x 30.
        val startingXPos = ((radius*2)-width)/2;
        // Text bounds are relative to the baseline, so their center is negative. Bounds from -30
        // to 0 put the baseline at 50 + 15 = 65, which centers the glyphs vertically.
        var startingYPos = radius - bound.exactCenterY();
        canvas.drawText(initials,startingXPos,startingYPos,paint)
        return bitmap
    }

    /**
     * The badge is first turned into a bitmap. A BitmapDrawable's own bitmap is reused; any other
     * drawable is drawn into a new bitmap at its intrinsic size, or 1x1 when it has none.
     */
    fun overlayBadge(markerImage : Bitmap, badge: Drawable, badgeSizeFraction: Float): Bitmap {
        var badgeBitmap: Bitmap? = null
        if (badge is BitmapDrawable && badge.bitmap!=null) {
            badgeBitmap = badge.bitmap
        } else {
            if (badge.intrinsicWidth <= 0 || badge.intrinsicHeight <= 0) {
                badgeBitmap = Bitmap.createBitmap(
                    Constant.Graphics.BADGE_BITMAP_1_PIXEL,
                    Constant.Graphics.BADGE_BITMAP_1_PIXEL,
                    Bitmap.Config.ARGB_8888
                ); // Single color bitmap will be created of 1x1 pixel
            } else {
                badgeBitmap = Bitmap.createBitmap(
                    badge.intrinsicWidth,
                    badge.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
            val canvas: Canvas = Canvas(badgeBitmap)
            badge.setBounds(
                Constant.Graphics.BADGEICON_BOUND_LEFT,
                Constant.Graphics.BADGEICON_BOUND_TOP,
                canvas.width,
                canvas.height
            )
            badge.draw(canvas)
        }
        // The canvas grows by 75% of the badge size in each direction; a 100x100 marker with a
        // 40x40 badge gives 130x130.
        val combineWidth =
            ((badgeBitmap.width * Constant.Graphics.BADGEICON_WIDTH_DISTANCE) + (markerImage.width))
        val combineHeight =
            ((badgeBitmap.height * Constant.Graphics.BADGEICON_HEIGHT_DISTANCE) + (markerImage.height)).toInt()
        val bitmap = Bitmap.createBitmap(
            combineWidth.toInt(),
            combineHeight,
            markerImage.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The marker is centered horizontally and moved down by 40% of the badge height: x = 65 -
        // 50 = 15 and y = 16 in the example.
        canvas.drawBitmap(
            markerImage,
            ((combineWidth * Constant.Graphics.MARKERICON_WIDTH_DISTANCE_LEFT) - (markerImage.width * Constant.Graphics.MARKERICON_WIDTH_DISTANCE_RIGHT)).toFloat(),
            (badgeBitmap.height * Constant.Graphics.MARKERICON_HEIGHT_DISTANCE).toFloat(),
            null
        )
        // With badgeSizeFraction 1, the badge's right edge meets the canvas edge: x = 130 - 40 =
        // 90 and y = 10, overlapping the marker's upper right.
        canvas.drawBitmap(
            badgeBitmap,
            (combineWidth - (badgeBitmap.width * badgeSizeFraction)).toFloat(),
            (badgeBitmap.height * Constant.Graphics.MARKERICON_INTERNAL_HEIGHT_DISTANCE).toFloat(),
            null
        )
        return bitmap
    }
}
