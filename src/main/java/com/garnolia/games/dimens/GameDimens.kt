/*
 * Picks one of three preset GameDimensions instances from the current screen width in dp and
 * provides it to composable content through a static composition local. AppThemeGame reads the
 * configuration and hands the chosen set to ProvideDimens, which installs it around the content. A
 * read of the local outside any provider gets the large set.
 */
package com.garnolia.games.dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

private val smallDimens = GameDimensions()

private val mediumDimens = GameDimensions()

private val largeDimens = GameDimensions()

private val LocalAppDimens = staticCompositionLocalOf { largeDimens }

@Composable
private fun ProvideDimens(
    dimensions: GameDimensions,
    content: @Composable () -> Unit
) {
    val dimensionSet = remember(dimensions) { dimensions }
    CompositionLocalProvider(LocalAppDimens provides dimensionSet, content = content)
}

@Composable
fun AppThemeGame(
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Pick the dimension set by screen width in dp.
    ProvideDimens(
        when {
            // A screen 360dp wide takes the small set, 361 to 400dp takes the medium set, and
            // 401dp or wider takes the large set.
            configuration.screenWidthDp <= 360 -> smallDimens
            configuration.screenWidthDp <= 400 -> mediumDimens
            else -> largeDimens
        },
        content
    )
}
