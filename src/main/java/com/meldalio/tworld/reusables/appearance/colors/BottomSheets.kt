/*
 * Gives bottom sheet background and scrim colors for each theme.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class BottomSheets(val backgroundColor: Color, val scrimColor: Color) {
    /**
     * The scrim is black at 40% alpha, so it is semi-transparent.
     */
    object Light : BottomSheets(Color(0xFFFFFFFF), Color.Black.copy(alpha = 0.4f))
    object Dark : BottomSheets(Color(0xFF000000), Color.White.copy(alpha = 0.2f))
}
