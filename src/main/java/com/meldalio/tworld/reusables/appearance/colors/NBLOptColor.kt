/*
 * Holds primary and secondary colors per variant. Light leaves secondary as Color.Unspecified, the
 * Compose no-color sentinel, while Dark sets a real color.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class NBLOptColor(
    val primary: Color,
    val secondary: Color
) {
    object Light : NBLOptColor(primary = Color(0xFFFDCCE5), secondary = Color.Unspecified)


    object Dark : NBLOptColor(primary = Color(0xFFFECDE6), secondary = Color(0xFF1C1C1C))
}
