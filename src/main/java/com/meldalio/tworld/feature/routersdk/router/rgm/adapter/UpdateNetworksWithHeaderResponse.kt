/*
 * Builds the encrypted SPLIT-mode update body for a list of networks and sends it to the
 * transaction-id variant of the RGM update endpoint. The raw Retrofit response is returned so the
 * caller can interpret it.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIInterface
import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toRgmNetworks
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks.RGMUpdateWifiNetworksRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun RGMAdapter.updateNetworksWithHeaderResponse(
    networks: List<Network>,
    transactionId: String
): Response<ResponseBody> {
    // Only the first network's wifiNetworkId goes into the path. An empty list falls back to an
    // empty string.
    val id = networks.getOrNull(0)?.wifiNetworkId ?: ""
    val configuredId = cryptographyHelper.configuredId
    // The string stored under configuredId is sent as securityKeyVersion, or an empty string if
    // nothing is stored.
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
    // The `as` cast throws ClassCastException if apiService is not an RGMAPIInterface.
    return (rgmApiClient.apiService as RGMAPIInterface).updateWifiNetworkWithTransactionId(
        chServiceId = chServiceId, wifiNetworkId = id, transactionId = transactionId, rgmUpdateWifiNetworksRequest = request
    )
}
