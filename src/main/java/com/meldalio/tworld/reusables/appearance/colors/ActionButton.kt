/*
 * Gives four fixed action-button color sets. Light and MetroLight hold identical values, as do
 * Dark and MetroDark, and only borderColor differs between the light and dark pairs.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ActionButton(
    val backgroundColor: Color,
    val contentColor: Color,
    val borderColor: Color
) {
    val primary: Color get() = backgroundColor
    object Light : ActionButton(Color(0xFFCCCCCC), Color(0xFF2D809A), Color(0xFFF5F5F5))
    object Dark : ActionButton(Color(0xFFCCCCCC), Color(0xFF2D809A), Color(0xFF414141))
    object MetroLight : ActionButton(Color(0xFFCCCCCC), Color(0xFF2D809A), Color(0xFFF5F5F5))
    object MetroDark : ActionButton(Color(0xFFCCCCCC), Color(0xFF2D809A), Color(0xFF414141))
}
