/*
 * Shows a single debug row that opens the review cart screen by passing deeplinkPrefix plus "cart"
 * to the view model's navigation manager.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable
import com.valsaro.core.navigation.NavigationManager

@Composable
fun ReviewCartListItem(
    viewModel: DebugConfigurationViewModel,
    deeplinkPrefix: String
) {
    ListItem(
        title = "Cart",
        subtitle = "navigate to review cart",
        index = 0,
        isDividerVisible = true,
        onClick = {
            viewModel.navigationManager.handleUrl("${deeplinkPrefix}cart"
            )
        },
        onOverflowMenuItemSelected = {
            viewModel.navigationManager.handleUrl("${deeplinkPrefix}cart"
            )
        },
        onOverflowMenuDismissed = {},
        overflowMenuItems = emptyList(),
    )
}
