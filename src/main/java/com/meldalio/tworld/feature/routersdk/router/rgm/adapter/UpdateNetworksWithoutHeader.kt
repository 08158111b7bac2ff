/*
 * Sends a Wi-Fi network update without a transaction id and maps the response into a Resource,
 * with special handling for 202. On any 2xx, the cached network details for chServiceId are
 * refetched first. A 202 always becomes an Error. It carries the x-transaction-id header as data
 * with the real code when the header is present, and status 400 when it is missing. Other 2xx
 * codes give Success, and non-2xx codes give an Error with the response's message and code.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import retrofit2.Response
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGMGenericPayload
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcore.ext.fetchWifiNetworkDetails
import com.meldalio.tworld.twcoreinterface.data.Resource
import timber.log.Timber

suspend fun RGMAdapter.updateNetworksWithoutHeader(networks: List<Network>): Resource<String> {
    val response = apiWrapperRGMGenericPayload {
        updateNetworksWithoutHeaderResponse(networks)
    }
    return if ((response.data as Response<*>?)?.isSuccessful == true) {
        // This refetch runs for every 2xx, including a 202 that is later returned as an Error.
        cacheManager.fetchWifiNetworkDetails(chServiceId)
        Timber.tag("Update Wifi Network Api")
            .d("updateNetworksWithoutHeader success")
        LoggerUtils.logAddNetwork(
            "Update Wifi Network Api",
            "updateNetworksWithoutHeader success"
        )
        var resource: Resource<String>
        var transactionId: String

        // 202: the transaction id is read from the x-transaction-id header
        if ((response.data as Response<*>?)?.code() == 202) {
            Timber.tag("Update Wifi Network Api")
                .d("updateNetworksWithoutHeader success with 202")
            LoggerUtils.logAddNetwork(
                "Update Wifi Network Api",
                "updateNetworksWithoutHeader success with 202"
            )
            // OkHttp's header(name, default) returns the default when the header is absent. The
            // elvis covers a null response or raw.
            transactionId = (response.data as Response<*>?)?.raw()?.header("x-transaction-id", "") ?: ""
            if (transactionId.isEmpty()) {
                Timber.tag("Update Wifi Network Api")
                    .d("updateNetworksWithoutHeader success with 202 with out transaction Id")
                LoggerUtils.logAddNetwork(
                    "Update Wifi Network Api",
                    "updateNetworksWithoutHeader success with 202 with out transaction Id"
                )
                // Here the message comes from the wrapper result rather than the HTTP response,
                // and statusCode is fixed at 400 instead of 202.
                resource = Resource.Error(
                    message = response.message,
                    statusCode = 400
                )
            } else {
                Timber.tag("Update Wifi Network Api")
                    .d("updateNetworksWithoutHeader success with 202 with transaction Id")
                LoggerUtils.logAddNetwork(
                    "Update Wifi Network Api",
                    "updateNetworksWithoutHeader success with 202 with transaction Id"
                )
                // Example: a 202 with header value T1 returns an Error with data T1 and statusCode
                // 202, so the transaction id reaches the caller through data.
                resource = Resource.Error(
                    message = (response.data as Response<*>?)?.message(),
                    data = transactionId,
                    statusCode = (response.data as Response<*>?)?.code()
                )
            }
        } else {
            // Normal case
            Timber.tag("Update Wifi Network Api")
                .d("updateNetworksWithoutHeader success with out 202")
            LoggerUtils.logAddNetwork(
                "Update Wifi Network Api",
                "updateNetworksWithoutHeader success with out 202"
            )
            resource = Resource.Success(null)
        }
        resource
    } else {
        Timber.tag("Update Wifi Network Api")
            .d("updateNetworksWithoutHeader failure")
        LoggerUtils.logAddNetwork(
            "Update Wifi Network Api",
            "updateNetworksWithoutHeader failure"
        )
        // Reached on a non-2xx code or when the wrapper's data is null. In the null case, message
        // and statusCode are both null.
        Resource.Error(
            message = (response.data as Response<*>?)?.message(),
            statusCode = (response.data as Response<*>?)?.code()
        )
    }
}
