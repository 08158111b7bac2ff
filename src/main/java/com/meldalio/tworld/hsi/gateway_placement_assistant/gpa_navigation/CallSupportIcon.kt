/*
 * Draws a headset icon, labelled "Call support" for accessibility and tinted with the current
 * theme's thick dark border colour.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Composable
fun CallSupportIcon() {
    // The Icon is emitted into the caller's composition.
    return Icon(
        painter = painterResource(id = R.drawable.baseline_headset_mic_24),
        contentDescription = "Call support",
        tint = LocalTWTheme.current.currentColours.darkBorderThick.color
    )
}
