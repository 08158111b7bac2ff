/*
 * Holds reusable composable lambdas for the home screen's app bar and its empty badge.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * Reads the tint from LocalTWTheme during composition, so the app bar items follow theme changes.
 */
val homeScreenLambda: @Composable () -> Unit = {
    AppBarItems(
        LocalTWTheme.current.currentColours().defaultRouterAdapter.appBarTint
    )
}

// Badge content of the BadgedBox; intentionally empty.
val homeScreenBadgeLambda: @Composable BoxScope.() -> Unit = {
}
