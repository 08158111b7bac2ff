package com.valsaro.core.designsystem.view.navigation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * A large top app bar. Its text keeps a font scale of 1 regardless of the system setting.
 * @param modifier the [Modifier] to be applied to this app bar
 * @param title the title of the app bar
 * @param navigationIconClick click handler for the back arrow button
 * @param navigationIconDescription the content description of the back arrow button
 * @param actions the actions shown at the end of the app bar
 * @param windowInsets a window insets of the app bar.
 * @param scrollBehavior the [TopAppBarScrollBehavior] handles behaviour associated with the scroll
 * behavior for the app bar
 */
@ExperimentalMaterial3Api
@Composable
fun TMOLargeTopNavigationBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIconClick: (() -> Unit)? = null,
    navigationIconDescription: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Keeps the current density but ignores the system font scale
    CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)) {
        // The content composable runs inside the provider above, so its text is measured with a
        // font scale of 1 while dp sizes still follow the device density.
        LargeTopNavigationBarContent(
            modifier = modifier,
            windowInsets = windowInsets,
            scrollBehavior = scrollBehavior,
            title = title,
            onBackButtonClick = navigationIconClick,
            onBackButtonClickLabel = navigationIconDescription,
            actions = actions
        )
    }
}

/**
 * Top app bars display navigation, title, and actions at the top of a screen.
 * Its text keeps a font scale of 1 regardless of the system setting.
 * For a large title please see [TMOLargeTopNavigationBar]
 * @param modifier a modifier to be applied to this app bar
 * @param title a text to show in the app bar
 * @param navigationIconClick the back button to actually perform the action
 * @param navigationIconDescription the content description for the back button
 * @param actions at the end of the content, it can be actions like a menu
 * @param windowInsets a window insets of the center aligned app bar.
 * @param scrollBehavior the [TopAppBarScrollBehavior] of the app bar
 */
@ExperimentalMaterial3Api
@Composable
fun TMOTopNavigationBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIconClick: (() -> Unit)? = null,
    navigationIconDescription: String? = null,
    actions: @Composable (RowScope.() -> Unit) = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Keeps the current density but ignores the system font scale
    CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)) {
        // Runs inside the provider above, so its title and actions see a font scale of 1 while the
        // device density is kept.
        TMOTopNavigationBarAppBarContent(
            modifier = modifier,
            windowInsets = windowInsets,
            scrollBehavior = scrollBehavior,
            title = title,
            onBackButtonClick = navigationIconClick,
            onBackButtonClickLabel = navigationIconDescription,
            actions = actions
        )
    }
}

/**
 * Builds a large top bar from on/off flags. Each enabled button shows a toast when clicked.
 */
@ExperimentalMaterial3Api
@Composable
internal fun SetupTMOLargeTopNavigation(
    showTitle: Boolean = false,
    showLongTitle: Boolean = false,
    showBackButton: Boolean = false,
    showCloseButton: Boolean = false,
    showActionButton: Boolean = false,
    showExtraAction: Boolean = false,
    scrollable: Boolean = false,
    customInsets: Boolean = false
) {
    val context = LocalContext.current
    // showTitle wins over showLongTitle. When neither is set, the title is an empty string rather
    // than null, so a title value is always passed on.
    val title = if (showTitle) "Top App Bar" else if (showLongTitle) "Top App Bar that will ellipsize its text when it gets too long" else ""
    // When showBackButton is false, null is passed as navigationIconClick, so no back handler is
    // supplied.
    val navigationClick = if (showBackButton) {
        {
            showClickedToast(context, "Back button")
        }
    } else {
        null
    }
    val topAppBarScrollBehavior =
        if (scrollable) {
            // Only created when scrollable is set. Otherwise null is passed and the bar gets no
            // scroll behavior.
            TopAppBarDefaults.pinnedScrollBehavior()
        } else null
    val customWindowInsets = if (customInsets) {
        // Fixed 16.dp insets on all four sides replace TopAppBarDefaults.windowInsets entirely, so
        // system bar insets no longer feed into the bar's padding.
        WindowInsets(
            left = 16.dp,
            top = 16.dp,
            right = 16.dp,
            bottom = 16.dp
        )
    } else {
        TopAppBarDefaults.windowInsets
    }
    TMOLargeTopNavigationBar(
        title = title,
        navigationIconClick = navigationClick,
        actions = {
            TMOTopNavigationBarActionRow {
                // Buttons are emitted in the order close, action, extra. Because the row uses
                // Arrangement.End, they pack against the end edge in that order.
                if (showCloseButton) {
                    TMOAppBarButtonIcon(
                        resId = R.drawable.ic_cancel,
                        contentDescription = "Close icon",
                        onClick = { showClickedToast(context, "Close button") }
                    )
                }
                if (showActionButton) {
                    TMOAppBarButtonIcon(
                        resId = R.drawable.ic_settings_new,
                        contentDescription = "Settings icon",
                        onClick = { showClickedToast(context, "Action") }
                    )
                }
                if (showExtraAction) {
                    TMOAppBarButtonIcon(
                        resId = R.drawable.ic_kebab_menu,
                        contentDescription = "More options icon",
                        onClick = { showClickedToast(context, "Action") }
                    )
                }
            }
        },
        windowInsets = customWindowInsets,
        scrollBehavior = topAppBarScrollBehavior
    )
}

/**
 * Same flag-driven setup as SetupTMOLargeTopNavigation for the regular bar, except there is no
 * long-title option.
 */
@ExperimentalMaterial3Api
@Composable
internal fun SetupTMOTopNavigationBar(
    showTitle: Boolean = false,
    showBackButton: Boolean = false,
    showCloseButton: Boolean = false,
    showActionButton: Boolean = false,
    showExtraAction: Boolean = false,
    scrollable: Boolean = false,
    customInsets: Boolean = false
) {
    val context = LocalContext.current
    // An empty string rather than null is passed when showTitle is false.
    val title = if (showTitle) "Top App Bar" else ""
    val navigationClick = if (showBackButton) {
        {
            showClickedToast(context, "Back button")
        }
    } else {
        null
    }
    val topAppBarScrollBehavior =
        if (scrollable) {
            // Only created when scrollable is set. Otherwise the bar receives a null scroll
            // behavior.
            TopAppBarDefaults.pinnedScrollBehavior()
        } else null
    val customWindowInsets = if (customInsets) {
        // A uniform 16.dp inset on every side replaces the default top app bar insets.
        WindowInsets(
            left = 16.dp,
            top = 16.dp,
            right = 16.dp,
            bottom = 16.dp
        )
    } else {
        TopAppBarDefaults.windowInsets
    }

    TMOTopNavigationBar(
        title = title,
        navigationIconClick = navigationClick,
        actions = {
            TMOTopNavigationBarActionRow {
                // The same close, action, extra order as the large bar, packed to the end of the
                // row.
                if (showCloseButton) {
                    TMOAppBarButtonIcon(
                        resId = R.drawable.ic_cancel,
                        contentDescription = "Close icon",
                        onClick = { showClickedToast(context, "Close button") })
                }
                if (showActionButton) {
                    TMOAppBarButtonIcon(
                        resId = R.drawable.ic_settings_new,
                        contentDescription = "Settings icon",
                        onClick = { showClickedToast(context, "Action") })
                }
                if (showExtraAction) {
                    TMOAppBarButtonIcon(
                        resId = R.drawable.ic_kebab_menu,
                        contentDescription = "More options icon",
                        onClick = { showClickedToast(context, "Action") })
                }
            }
        },
        windowInsets = customWindowInsets,
        scrollBehavior = topAppBarScrollBehavior
    )
}

@Composable
internal fun TMOTopNavigationBarActionRow(content: @Composable RowScope.() -> Unit = {}){
    // The end padding from TMOTheme.spacingScheme keeps the last action away from the bar's edge.
    // Children are packed to the end and centred vertically.
    Row(
        modifier = Modifier.padding(end = TMOTheme.spacingScheme.endSpacing),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
internal fun TMOAppBarButtonIcon(@DrawableRes resId: Int, contentDescription: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = contentDescription,
            tint = TMOTheme.colorScheme.content.actionIcon
        )
    }
}
