/*
 * Picks how network settings are pushed, based on whether a transaction id is given.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.updateNetworksResult(
    transactionId: String,
    networks: List<Network>
): Resource<String> {
    // Only an empty id takes the path without a header; any other id, even one made only of
    // spaces, is sent with the header.
    return if (transactionId.isEmpty()) {
        updateNetworksWithoutHeader(networks = networks)
    } else {
        updateNetworksWithHeader(
            networks = networks,
            transactionId = transactionId
        )
    }
}
