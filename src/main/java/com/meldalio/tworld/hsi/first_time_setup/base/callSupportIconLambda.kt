/*
 * Composable that draws the phone icon, tinted with the current theme's primary icon colour and
 * labelled "Call support" for accessibility.
 */
package com.meldalio.tworld.hsi.first_time_setup.base

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal val callSupportIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_theme_phone),
        contentDescription = "Call support",
        tint = LocalTWTheme.current.currentColours().icons.primary
    )
}
