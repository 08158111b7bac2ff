/*
 * Gives a self-care progress bar its background and progress colors, with a separate opaque pair
 * for Dark and for Light.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class SelfCareProgressBar(
    val backgroundColor: Color,
    val progressColor: Color
) {
    object Dark : SelfCareProgressBar(
        backgroundColor = Color(0xFFFFFFFF),
        progressColor = Color(0XFF414141),
    )
    
    object Light : SelfCareProgressBar(
        backgroundColor = Color(0xFF000000),
        progressColor = Color(0XFFE6E6E6),
    )
}
