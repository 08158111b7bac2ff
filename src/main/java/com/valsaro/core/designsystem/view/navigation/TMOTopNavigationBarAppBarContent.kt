package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.e
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The content of the app bar, with the theme's custom colors applied.
 */
@Composable
private fun TMOTopNavigationBarAppBarContent(
    modifier: Modifier,
    windowInsets: WindowInsets,
    scrollBehavior: TopAppBarScrollBehavior,
    title: String,
    onBackButtonClick: () -> Unit,
    onBackButtonClickLabel: String,
    actions: @Composable RowScope.() -> Unit,
) {
    // Only the container, navigation icon and title colors come from TMOTheme tokens; every other
    // color slot keeps d's default values.
    val colors = TopAppBarDefaults.d(
        containerColor = TMOTheme.colorScheme.navigation.container,
        navigationIconContentColor = TMOTheme.colorScheme.navigation.icon,
        titleContentColor = TMOTheme.colorScheme.text.title,
    )
    // The caller's windowInsets, scrollBehavior and modifier are passed straight through. The
    // title, back icon and actions are rendered by the shared TMOTopNavigationBar helpers.
    e(
        title = {
            TMOTopNavigationBarTitle(title)
        },
        modifier = modifier,
        navigationIcon = {
            TMOTopNavigationBarNavigationIcon(
                onClick = onBackButtonClick,
                onClickLabel = onBackButtonClickLabel,
            )
        },
        actions = {
            TMOTopNavigationBarActionRow(actions = actions)
        },
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}
