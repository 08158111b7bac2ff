package com.meldalio.tworld.connect.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.twcore.utils.BitmapUtil

/**
 * This is composable because the theme colours, including the bgColor default, are read from
 * LocalThemeHolder at call time.
 */
@Composable
fun createInitialsBitmap(
    initials: String,
    context: Context,
    size: Int = 180,
    textSize: Float = 64f,
    isBold: Boolean = false,
    bgColor: Color = LocalThemeHolder.current.currentColours().marker.fill,
    borderWidth: Float = 2f
): Bitmap {
    val colours = LocalThemeHolder.current.currentColours()
    val typeface = ResourcesCompat.getFont(context, R.font.neutra_text_demi_cond)
    return BitmapUtil.createInitialsBitmap(
        initials = initials,
        canvasSize = size,
        bgColor = bgColor,
        textSize = textSize,
        font = if (isBold) Typeface.create(typeface, Typeface.BOLD) else typeface,
        foregroundColor = colours.marker.text,
        borderColor = colours.marker.border,
        borderWidth = borderWidth,
        dashedBorder = false
    )
}
