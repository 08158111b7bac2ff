/*
 * Builds the same encrypted SPLIT-mode request as the transaction-id variant and sends it to
 * updateWifiNetwork. The raw response is returned so updateNetworksWithoutHeader can read its
 * status code and headers.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIInterface
import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toRgmNetworks
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks.RGMUpdateWifiNetworksRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun RGMAdapter.updateNetworksWithoutHeaderResponse(networks: List<Network>): Response<ResponseBody> {
    // Only the first network's wifiNetworkId is used for the path, and an empty list gives an
    // empty string.
    val id = networks.getOrNull(0)?.wifiNetworkId ?: ""
    val configuredId = cryptographyHelper.configuredId
    val secretKey = cryptographyHelper.storage.getStringValue(configuredId) ?: ""
    val request = RGMUpdateWifiNetworksRequest(
        mode = "SPLIT",
        rgmWifiDetails = networks.toRgmNetworks { input ->
            cryptographyHelper.encrypt(
                input = input
            )
        },
        securityKeyVersion = secretKey
    )
    // The cast of apiService to RGMAPIInterface throws if the service has another type.
    return (rgmApiClient.apiService as RGMAPIInterface).updateWifiNetwork(
        chServiceId = chServiceId, wifiNetworkId = id, rgmUpdateWifiNetworksRequest = request
    )
}
