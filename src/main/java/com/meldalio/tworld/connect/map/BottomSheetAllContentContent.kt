/*
 * Lets callers pass the bottom-sheet container height as a plain Float and call the object like a
 * composable function. Every argument reaches BottomSheetAllContent unchanged except
 * containerHeightDp, which becomes the Dp value passed as boxHeight.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers

/**
 * Forwards to [BottomSheetAllContent].
 */
public object BottomSheetAllContentContent {

    /**
     * The Float is read as a count of density-independent pixels, not raw pixels. For example,
     * 320f becomes 320.dp, so a height measured in pixels has to be divided by the screen density
     * before it is passed in.
     */
    @Composable
    public operator fun invoke(
        uiState: ConnectMapUIState,
        containerHeightDp: Float,
        iConnectHSIGatewayCard: IConnectHSIGatewayCard,
        iConnectHSIManageGateway: IConnectHSIManageGateway,
        iConnectHSISetupCard: IConnectHSISetupCard,
        iConnectHSIAdminPasswordCard: IConnectHSIAdminPasswordCard,
        iConnectHSIGatewayNotConnectedCard: IConnectHSIGatewayNotConnectedCard,
        iHSIShimmers: IHSIShimmers,
        handleAction: (ConnectMapEvents) -> Unit
    ) = BottomSheetAllContent(
        uiState = uiState,
        boxHeight = containerHeightDp.dp,
        iConnectHSIGatewayCard = iConnectHSIGatewayCard,
        iConnectHSIManageGateway = iConnectHSIManageGateway,
        iConnectHSISetupCard = iConnectHSISetupCard,
        iConnectHSIAdminPasswordCard = iConnectHSIAdminPasswordCard,
        iConnectHSIGatewayNotConnectedCard = iConnectHSIGatewayNotConnectedCard,
        iHSIShimmers = iHSIShimmers,
        handleAction = handleAction
    )
}
