/*
 * Draws the bottom-sheet icon from a drawable resource, tinted with the current theme's thick dark
 * border colour, with no content description for accessibility.
 */
package com.meldalio.tworld.connect.nbl

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

val nblBottomSheetIconContent: @Composable () -> Unit = {
    Icon(painter = painterResource(2131234324), contentDescription = null, tint = LocalTWTheme.current.currentColours.darkBorderThick.color)
}
