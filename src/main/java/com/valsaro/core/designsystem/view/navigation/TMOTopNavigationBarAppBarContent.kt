/*
 * Builds the design system's top navigation bar on Material 3 TopAppBar. TopNavigationBarTitle,
 * TopNavigationBarBackButton and TopNavigationBarActions each render one slot (title, navigation
 * icon, actions). Colors are resolved from TMOTheme before the bar is composed. The caller's
 * modifier, window insets and optional scroll behavior are passed straight through to TopAppBar.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The content of the app bar, with the theme's custom colors applied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TMOTopNavigationBarAppBarContent(
    modifier: Modifier,
    windowInsets: WindowInsets,
    scrollBehavior: TopAppBarScrollBehavior?,
    title: String?,
    onBackButtonClick: (() -> Unit)?,
    onBackButtonClickLabel: String?,
    actions: @Composable RowScope.() -> Unit,
) {
    // Only the container, navigation icon and title colors come from TMOTheme tokens; every other
    // color slot keeps topAppBarColors' default values.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = TMOTheme.colorScheme.navigation.container,
        navigationIconContentColor = TMOTheme.colorScheme.navigation.icon,
        titleContentColor = TMOTheme.colorScheme.text.title,
    )
    // The nullable title, back-button callback and click label reach the slot helpers unchanged,
    // so those helpers decide what a null shows. A null scrollBehavior gives a bar with no
    // scroll-driven collapse or color change.
    TopAppBar(
        title = {
            TopNavigationBarTitle(title)
        },
        modifier = modifier,
        navigationIcon = {
            TopNavigationBarBackButton(
                onBackButtonClick = onBackButtonClick,
                onBackButtonClickLabel = onBackButtonClickLabel,
            )
        },
        actions = {
            TopNavigationBarActions(actions)
        },
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}
