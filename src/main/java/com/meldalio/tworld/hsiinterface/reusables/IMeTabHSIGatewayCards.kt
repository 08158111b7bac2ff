package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable

/**
 * The me tab's home internet gateway card.
 */
interface IMeTabHSIGatewayCards {
    @Composable
    fun MeTabManageGatewayCard(isUserAuthenticated: Boolean, index: Int, onManageClick: () -> Unit)
}
