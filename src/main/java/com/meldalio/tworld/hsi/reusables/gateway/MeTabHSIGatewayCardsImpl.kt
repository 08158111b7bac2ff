package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IMeTabHSIGatewayCards

/**
 * Authentication decides which card is shown, and the index only reaches the authenticated
 * variant.
 */
class MeTabHSIGatewayCardsImpl : IMeTabHSIGatewayCards {

    @Composable
    override fun MeTabManageGatewayCard(
        isUserAuthenticated: Boolean,
        index: Int,
        onManageClick: () -> Unit
    ) {
        if (isUserAuthenticated)
            internetGatewayCardItem(index = index, onManageClick)
        else
            manageGatewayCardItem(onItemClick = onManageClick)

    }
}
