/*
 * Sealed set of clicks a gateway card can report: running GPA, refreshing an unknown card, or a
 * card tap carrying its router status.
 */
package com.meldalio.tworld.hsiinterface.reusables.models

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

sealed class ConnectGatewayCardEvent {

    object OnRunGPAClicked : ConnectGatewayCardEvent()
    object OnUnknownCardRefreshClicked : ConnectGatewayCardEvent()
    data class OnCardClicked(val routerStatus: RouterStatus) : ConnectGatewayCardEvent()
}
