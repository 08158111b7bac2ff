/*
 * Sends a Wi-Fi network update that carries a caller-supplied transaction id and turns the HTTP
 * result into a Resource. updateNetworksWithHeaderResponse builds and sends the request inside
 * apiWrapperRGMGenericPayload, whose data is read back as a Retrofit Response.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import retrofit2.Response
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGMGenericPayload
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcore.ext.fetchWifiNetworkDetails
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun RGMAdapter.updateNetworksWithHeader(
    networks: List<Network>,
    transactionId: String
): Resource<String> {
    val response = apiWrapperRGMGenericPayload {
        updateNetworksWithHeaderResponse(networks, transactionId)
    }
    return if ((response.data as Response<*>?)?.isSuccessful == true) {
        LoggerUtils.logAddNetwork("Update Wifi Network Api", "updateNetworksWithHeader Success")
        // On a 2xx response, the cached Wi-Fi network details for chServiceId are refetched before
        // Success is returned.
        cacheManager.fetchWifiNetworkDetails(chServiceId)
        Resource.Success(null)
    } else {
        LoggerUtils.logAddNetwork("Update Wifi Network Api", "updateNetworksWithHeader failure")
        // This branch is also taken when the wrapper's data is null, and then message and
        // statusCode are both null.
        Resource.Error(
            message = (response.data as Response<*>?)?.message(),
            statusCode = (response.data as Response<*>?)?.code()
        )
    }
}
