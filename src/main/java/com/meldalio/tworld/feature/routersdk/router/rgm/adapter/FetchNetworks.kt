/*
 * Fetches the service's Wi-Fi networks and maps them to domain networks, handing
 * decryptNetworkValue to the mapper so it can decrypt values; a failed decryption gives null
 * instead of throwing.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toNetworks
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks.RGMGetWifiNetworksResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcore.ext.fetchWifiNetworkDetails
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.fetchNetworks(isHardRefresh: Boolean): Resource<List<Network>> {
    // A hard refresh first calls the cache manager's Wi-Fi details fetch, then requests the
    // networks with refreshTime 0.
    if (isHardRefresh) {
        cacheManager.fetchWifiNetworkDetails(chServiceId)
    }
    val networksResponse = apiWrapperRGM { fetchWifiNetworksResponse(isHardRefresh) }
    return if (networksResponse.hasData()) {
        val networks = (networksResponse.data as RGMGetWifiNetworksResponse).toNetworks(this::decryptNetworkValue)
        Resource.Success(networks)
    } else {
        // An Error keeps its status code, while a data-less non-error result keeps only its
        // message.
        when (networksResponse) {
            is Resource.Error -> {
                Resource.Error(
                    message = networksResponse.message,
                    statusCode = networksResponse.statusCode
                )
            }
            else -> {
                Resource.Error(message = networksResponse.message)
            }
        }
    }
}
