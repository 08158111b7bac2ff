/*
 * Holds one menu background color per variant, Light and Dark, with no derived values.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Menu(val background: Color) {

    object Light : Menu(
        background = Color(0xFFFFFFFF)
    )

    object Dark : Menu(
        background = Color(0xFF414141)
    )
}
