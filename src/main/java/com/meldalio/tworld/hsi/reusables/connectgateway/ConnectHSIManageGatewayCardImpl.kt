/*
 * Implements IConnectHSIManageGateway by rendering ConnectManageGatewayCardItem and passing the
 * caller's click callback straight to its manage button.
 */
package com.meldalio.tworld.hsi.reusables.connectgateway

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import javax.inject.Inject

class ConnectHSIManageGatewayCardImpl @Inject constructor() : IConnectHSIManageGateway {
    @Composable
    override fun showManageGateway(onClick: () -> Unit) {
        ConnectManageGatewayCardItem(onManageButtonClicked = onClick)
    }
}
