/*
 * Supplies the track color of a progress bar; Dark and Light pass the same value.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ProgressBar(
    val trackColor: Color
) {
    object Dark : ProgressBar(trackColor = Color(0XFF2D809A))
    
    object Light : ProgressBar(trackColor = Color(0XFF2D809A))
}
