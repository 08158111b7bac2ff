/*
 * Holds alert message colors for light and dark themes.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class AlertMessage(
    val backgroundColor: Color,
    val titleColor: Color,
    val iconColor: Color,
    val borderColor: Color,
) {
    /**
     * Arguments map by position to background, title, icon and border.
     */
    object Light : AlertMessage(Color(0xFFFFEDEC), Color(0xFFD20D00), Color(0xFFE6FCE8), Color(0xFF008110))
    object Dark : AlertMessage(Color(0xFF3D0400), Color(0xFFF5F5F5), Color(0xFF002805), Color(0xFFFFFFFF))
}
