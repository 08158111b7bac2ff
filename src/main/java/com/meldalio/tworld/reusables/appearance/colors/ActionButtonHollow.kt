/*
 * Pairs a background color and a content color for hollow action buttons, in a light and a dark
 * variant.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ActionButtonHollow(val backgroundColor: Color, val contentColor: Color) {
    object Light : ActionButtonHollow(Color(0xFFE6E6E6), Color(0xFF262626))
    object Dark: ActionButtonHollow(Color(0xFF414141), Color(0xFFF5F5F5))
}
