package com.meldalio.tworld.connect.create_invite

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * Tint comes from LocalTWTheme, so it follows the current theme's navigation colours.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = "Back",
        tint = LocalTWTheme.current.currentColours().navigation.primary
    )
}

internal val placeholderContent: @Composable () -> Unit = {
}
