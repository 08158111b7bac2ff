/*
 * Gives one background color, identical in Dark and Light, so the choice of variant does not
 * change it.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ScamShieldColors(
    val backgroundColor: Color
) {
    object Dark : ScamShieldColors(
        backgroundColor = Color(0XFFFFF3DE),
    )
    
    object Light : ScamShieldColors(
        backgroundColor = Color(0XFFFFF3DE),
    )
}
