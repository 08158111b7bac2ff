/*
 * Shows a single debug row that opens the upgrade offer screen through the view model's navigation
 * manager, using a URL with fixed device family and promo id query values.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable
import com.valsaro.core.navigation.NavigationManager

@Composable
fun UpgradePromoListItem(
    viewModel: DebugConfigurationViewModel,
    deeplinkPrefix: String
) {
    ListItem(
        title = "Upgrade Promo First",
        subtitle = "navigate to offer page",
        index = 0,
        isDividerVisible = true,
        onClick = {
            viewModel.navigationManager.handleUrl("${deeplinkPrefix}upgrade?devicefamily=apple-iphone-15-pro&promoId=P657"
            )
        },
        onOverflowMenuItemSelected = {
            viewModel.navigationManager.handleUrl("${deeplinkPrefix}upgrade?devicefamily=apple-iphone-15-pro&promoId=P657"
            )
        },
        onOverflowMenuDismissed = {},
        overflowMenuItems = emptyList(),
    )
}
