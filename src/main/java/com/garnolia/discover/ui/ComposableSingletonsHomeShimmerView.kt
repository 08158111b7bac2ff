/*
 * Holds a reusable composable icon for the home shimmer view.
 */
package com.garnolia.discover.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * Loads the painter by a raw integer resource ID and tints it from the current theme, with no
 * content description.
 */
val shimmerIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            2131234427
        ),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
    )
}
