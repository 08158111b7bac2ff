package com.valsaro.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow

import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.typography

/**
 * A Composable function creating a TMT-styled TopAppBar with optional elements.
 *
 * @param titleText The text to be displayed as the toolbar title.
 * @param titleIcon Optional [AssetData] representing the icon to be displayed along with the title.
 * @param lstButtonResources A list of [AssetData] representing optional action button resources.
 * @param onClickActionListener An optional listener for handling clicks on action buttons.
 * @param scrollBehavior A [TopAppBarScrollBehavior] controlling the scrolling behavior.
 * @param navigationIcon A Composable function that can be passed to define custom navigation icon.
 *
 * @see TMTAppBar for creating the underlying TopAppBar.
 * @see AssetData for information on how to define icon resources.
 */
@Composable
fun TMTCollapsingToolBar(
    titleText: String,
    titleIcon: AssetData? = null,
    lstButtonResources: List<AssetData> = emptyList(),
    onClickActionListener: ((Int) -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior,
    navigationIcon: @Composable () -> Unit,
) {

    // The title wraps to at most two lines, then ellipsizes. Navigation, title and action content
    // all share colorO1 over the colorI1 container.
    TMTAppBar(
        title = {
            Text(
                text =  titleText,
                modifier = Modifier.padding(
                    end = TMTTheme.dimensions.titleEndPadding
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.c,
            )
        },
        titleIcon = {
            titleIcon?.localResource?.let {
                // Drawn only when both titleIcon and its localResource are non-null. The title
                // text doubles as the icon's content description.
                Icon(
                    painter = painterResource(id = it.toInt()),
                    modifier = Modifier
                        .padding(
                            end = TMTTheme.dimensions.darkBorderThick
                        )
                        .testTag(titleIcon.testTag),
                    contentDescription = titleText,
                    tint = Color.n
                )
            }
        },
        navigationIcon = navigationIcon,
        actions = {
            lstButtonResources.forEachIndexed { index, assetData ->
                assetData.localResource?.let {
                    // Action icons load through vectorResource, so their localResource must name a
                    // vector drawable. The title icon uses painterResource and has no such limit.
                    Icon(
                        imageVector = vectorResource(id = it.toInt()),
                        modifier = Modifier
                            .clickable {
                                // The index is the item's position in lstButtonResources, counting
                                // items skipped for a null localResource, so callers map it back
                                // against the full list. With a null listener the icon still takes
                                // clicks, but nothing happens.
                                onClickActionListener?.invoke(index)
                            }
                            .padding(
                                TMTTheme.dimensions.darkBorderThick
                            ), contentDescription = assetData.accessibilityValue
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = TMTTheme.colors.colorI1,
            navigationIconContentColor = TMTTheme.colors.colorO1,
            titleContentColor = TMTTheme.colors.colorO1,
            actionIconContentColor = TMTTheme.colors.colorO1
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * A Composable function for creating a TMT-styled top app bar with custom icons and actions.
 * overloaded function of @TMTCollapsingToolBar
 * @param titleText The title text displayed in the app bar.
 * @param titleIcon Optional leading icon displayed before the title text.
 * @param navIcon Optional icon displayed as the navigation action.
 * @param lstButtonResources Optional list of icons displayed as action buttons.
 * @param onClickActionListener Callback invoked with the index of the clicked action button.
 * @param onNavIconClickListener Callback invoked when the navigation icon is clicked.
 * @param scrollBehavior Behavior for scrolling the app bar.
 */
@Composable
fun TMTCollapsingToolBar(
    titleText: String,
    titleIcon: AssetData? = null,
    navIcon: AssetData? = null,
    lstButtonResources: List<AssetData> = emptyList(),
    onClickActionListener: ((Int) -> Unit)? = null,
    onNavIconClickListener: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior,
    ) {
    // Builds the navigation slot from navIcon. The slot stays empty when navIcon or its
    // localResource is null. Its test tag is always "backTestTag", whatever navIcon.testTag holds.
    TMTCollapsingToolBar(
        titleText = titleText,
        titleIcon = titleIcon,
        lstButtonResources = lstButtonResources,
        onClickActionListener = onClickActionListener,
        scrollBehavior = scrollBehavior,
        navigationIcon = {
            navIcon?.localResource?.let { localResource ->
                Icon(
                    imageVector = vectorResource(id = localResource.toInt()),
                    modifier = Modifier
                        .testTag("backTestTag")
                        .clickable {
                            // clickable sits before padding, so the padded area is part of the
                            // touch target. The same order is used for the action icons.
                            onNavIconClickListener?.invoke()
                        }
                        .padding(TMTTheme.dimensions.darkBorderThick),
                    contentDescription = navIcon.accessibilityValue
                )
            }
        }
    )
}
