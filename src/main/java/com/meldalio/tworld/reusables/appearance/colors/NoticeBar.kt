/*
 * Holds the background and text colors of a notice bar, with one fixed pair for Dark and one for
 * Light.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class NoticeBar(
    val backgroundColor: Color,
    val textColor: Color
) {
    object Dark : NoticeBar(
        backgroundColor = Color(0XFF3D0400),
        textColor = Color(0XFFF8F8F8)
    )
    
    object Light : NoticeBar(
        backgroundColor = Color(0XFFFFEDEC),
        textColor = Color(0XFFD20D00)
    )
}
