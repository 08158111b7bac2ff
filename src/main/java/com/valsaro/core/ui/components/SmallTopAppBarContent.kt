/*
 * Builds a small top app bar by filling in defaults and then handing everything to topAppBar. By
 * default, its colors come from the small top app bar tokens. The scrolled container color is
 * derived by applying tonal elevation to the base container color. These colors are wrapped in one
 * remembered AnimatingTopAppBarColors object. The title text style is resolved from the current
 * typography on each composition, and centeredTitle is passed on as titleCentered.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun SmallTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    colors: TopAppBarColors =
        run {
            val appBarContainerColor = TopAppBarSmallTokens.ContainerColor.resolveColor()
            // The scrolled color has no token of its own; it is computed from the container color,
            // so a theme change to the container color also changes it.
            val scrolledContainerColor =
                MaterialTheme.colorScheme.applyTonalElevation(
                    backgroundColor = appBarContainerColor,
                    elevation = TopAppBarSmallTokens.OnScrollContainerElevation,
                )
            val navigationIconContentColor = TopAppBarSmallTokens.LeadingIconColor.resolveColor()
            val titleContentColor = TopAppBarSmallTokens.HeadlineColor.resolveColor()
            val actionIconContentColor = TopAppBarSmallTokens.TrailingIconColor.resolveColor()
            // The object is keyed on all five resolved colors, so recomposition reuses the same
            // instance until any one of them changes.
            remember(
                appBarContainerColor,
                scrolledContainerColor,
                navigationIconContentColor,
                titleContentColor,
                actionIconContentColor,
            ) {
                AnimatingTopAppBarColors(
                    containerColor = appBarContainerColor,
                    scrolledContainerColor = scrolledContainerColor,
                    navigationIconContentColor = navigationIconContentColor,
                    titleContentColor = titleContentColor,
                    actionIconContentColor = actionIconContentColor
                )
            }
        },
    scrollBehavior: TopAppBarScrollBehavior? = null,
    centeredTitle: Boolean = false
) {
    // This is read from MaterialTheme on every call, so a typography change reaches the title even
    // when the caller supplies its own colors.
    val titleTextStyle = MaterialTheme.typography.resolveTypographyStyle(TopAppBarSmallTokens.HeadlineFont)

    topAppBar(
        modifier = modifier,
        title = title,
        titleTextStyle = titleTextStyle,
        titleCentered = centeredTitle,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}
