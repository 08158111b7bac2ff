package com.meldalio.tworld.reusables.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * Container Scaffold whose content is drawn behind the top bar.
 * @param modifier: Modifier to apply to the Scaffold and the Surface content.
 * @param optionalTopBar : Composable representing the optional top bar for the Scaffold.
 * @param optionalFloatingActionButton: Composable representing the optional floating action button.
 * @param optionalFloatingActionButtonPosition: The position of the floating action button.
 * @param optionalContentWindowInsets: The window insets to apply to the Scaffold.
 * @param backgroundColor: The background color for the Surface content.
 * @param content: The content within the Scaffold, given the top padding of the Scaffold.
 */
@Composable
fun ScaffoldContainerWithTranslucentTopBar(
    modifier: Modifier = Modifier,
    optionalTopBar: @Composable () -> Unit = {},
    optionalFloatingActionButton: @Composable () -> Unit = {},
    optionalFloatingActionButtonPosition: FabPosition = FabPosition.End,
    optionalContentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    backgroundColor: Color = LocalTWTheme.current.currentColours().surface.secondary,
    content: @Composable (Dp) -> Unit
) {
    // The Scaffold's padding includes the top bar height plus the given window insets.
    Scaffold(
        modifier = modifier,
        topBar = optionalTopBar,
        floatingActionButton = optionalFloatingActionButton,
        floatingActionButtonPosition = optionalFloatingActionButtonPosition,
        contentWindowInsets = optionalContentWindowInsets
    ) {
        // Only the bottom inset is applied, so the Surface starts at the top of the screen and its
        // content is drawn behind the top bar; applying the top padding here would remove that
        // effect.
        Surface(
            color = backgroundColor,
            modifier = modifier.padding(bottom = it.calculateBottomPadding())
        ) {
            // The top padding goes to the content so it can choose where to offset itself, for
            // example as list content padding that still scrolls under the bar.
            content(it.calculateTopPadding())
        }
    }
}
