/*
 * Holds a composable lambda that draws the Askey icon, tinted with the current theme's primary
 * icon colour.
 */
package com.meldalio.tworld.hsi.askey

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * With a null contentDescription, accessibility services treat the icon as decorative.
 */
val unsupportedScreenContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.askey_icon),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().icon.primary,
    )
}
