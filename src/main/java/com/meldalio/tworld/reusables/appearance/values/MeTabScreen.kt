/*
 * Holds the sp text size and line height for the welcome text on the Me tab.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class MeTabScreen(
    val welcomeTextSize: TextUnit = 36.sp,
    val welcomeTextLineHeight : TextUnit = 38.sp
)
