/*
 * Supplies a composable that draws the dish icon tinted with the current theme's primary icon
 * colour; with no content description, accessibility services treat it as decorative.
 */
package com.meldalio.tworld.hsi.landing.top_bar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal val topAppBarLambda: @Composable () -> Unit = {

    Icon(
        painter = painterResource(id = R.drawable.ic_dish),
        tint = LocalTWTheme.current.currentColours().icon.primary,
        contentDescription = null
    )
}
