/*
 * Builds the large top navigation bar on Material 3's MediumTopAppBar. The class stores the bar's
 * arguments and, when invoked, passes them to TMOLargeTopNavigationBar, with onBackButtonClick
 * passed as navigationIconClick. The function builds the themed colors and fills the title, back
 * button and actions slots with their own composables.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme

// Re-invokes the large top navigation bar with the captured arguments.
internal class LargeTopNavigationBarContent(
    private val modifier: Modifier,
    private val title: String?,
    private val onBackButtonClick: (() -> Unit)?,
    private val actions: @Composable (RowScope) -> Unit,
    private val windowInsets: WindowInsets,
    private val scrollBehavior: TopAppBarScrollBehavior?,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TMOLargeTopNavigationBar(
            modifier = modifier,
            title = title,
            navigationIconClick = onBackButtonClick,
            actions = actions,
            windowInsets = windowInsets,
            scrollBehavior = scrollBehavior
        )
    }
}

@Composable
internal fun LargeTopNavigationBarContent(
    modifier: Modifier,
    windowInsets: WindowInsets,
    scrollBehavior: TopAppBarScrollBehavior?,
    title: String?,
    onBackButtonClick: (() -> Unit)?,
    onBackButtonClickLabel: String?,
    actions: @Composable (RowScope.() -> Unit)
) {

    // With a transparent scrolled color, the bar stops painting the primary surface while content
    // is scrolled under it. The icon and action colors still come from TMOTheme.
    val colors = TopAppBarDefaults.mediumTopAppBarColors(
        containerColor = TMOTheme.colorScheme.surface.primary,
        scrolledContainerColor = Color.Transparent,
        navigationIconContentColor = TMOTheme.colorScheme.surface.navigationIcon,
        actionIconContentColor = TMOTheme.colorScheme.content.actionIcon
    )

    // The title slot builds a LargeTopNavigationBarTitle and calls it at once. windowInsets and
    // scrollBehavior pass straight through, and a null scrollBehavior leaves the bar without
    // scroll-driven collapsing.
    MediumTopAppBar(
        title = { LargeTopNavigationBarTitle(title)() },
        modifier = modifier,
        navigationIcon = { LargeTopNavigationBarBackButton(onBackButtonClick, onBackButtonClickLabel) },
        actions = { LargeTopNavigationBarActions(actions) },
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}
