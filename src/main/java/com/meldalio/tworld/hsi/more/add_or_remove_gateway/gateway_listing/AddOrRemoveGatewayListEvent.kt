/*
 * Defines a closed set of gateway list events, so a `when` over them can cover every case without
 * an `else` branch.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing

sealed class AddOrRemoveGatewayListEvent {
    object  OnImConnectedClicked : AddOrRemoveGatewayListEvent()

    object OnAddNewClicked : AddOrRemoveGatewayListEvent()

    object OnDeleteButtonClicked : AddOrRemoveGatewayListEvent()

    object OnRemoveClicked : AddOrRemoveGatewayListEvent()

    /**
     * This is the only event that carries data: the unique id of the router to remove.
     */
    data class RemoveRouter(
        val routerUniqueId: String
    ) : AddOrRemoveGatewayListEvent()

    object OnCancelClicked : AddOrRemoveGatewayListEvent()
}
