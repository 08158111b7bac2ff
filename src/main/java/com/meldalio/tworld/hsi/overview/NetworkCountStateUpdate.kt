/*
 * Copies the model's selected network into the share quick link and disables the add-network
 * widget based on the response's list size.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcoreinterface.data.Resource

internal class NetworkCountStateUpdate(
    private val response: Resource<List<Network>>,
    private val model: HSIOverviewViewModel,
) : (HSIOverviewScreenState) -> HSIOverviewScreenState {
    override fun invoke(state: HSIOverviewScreenState): HSIOverviewScreenState {
        val listOfPublicNetworks: List<*>? = response.data as? List<*>
        val size = listOfPublicNetworks?.size ?: 0
        // The widget is disabled at four or more entries. Null or non-list data counts as 0, so 3
        // networks keep it enabled.
        val isNetworkLimitReachedDef = size >= 4
        return state.copy(
            quickLinkNetworkToShare = model.selectedNetwork,
            disableAddNetworkQuickLinkWidget = isNetworkLimitReachedDef
        )
    }
}
