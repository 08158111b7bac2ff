package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.routersdkinterface.domain.model.Network

interface IHSINetworks {
    /**
     * Composable method for render the Custom Leftpart of gateway guest networks card
     */
    @Composable
    fun showNetworks(activeRouterId:String, modifier: Modifier, onAddRemoveGateway: () -> Unit, resetMainNetworkAndDevices: Boolean, networksCount: Int?, navigateToGuestNetworks: (String) -> Unit)

    /**
     * A null return and a failed Result are two separate outcomes, and callers must handle both.
     */
    suspend fun fetchNetworks(routerId:String): Result<Network>?
}
