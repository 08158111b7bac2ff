/*
 * Sends a delete operation for the selected network to the router, then resets screen state and
 * navigates based on the result. On success it opens the success screen with the encoded SSID. An
 * error with status 202 and a non-empty string payload is treated as accepted but pending: it
 * opens the same screen with that payload as transaction id plus the original network list. Any
 * other outcome opens the error screen.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import android.net.Uri
import com.google.gson.Gson
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource
import timber.log.Timber

suspend fun ConnectNetworkDetailsViewModel.deleteNetwork(
    networkOriginal: List<Network>,
    selectedNetwork: Network
) {
    // Suspends until the router call returns, so the state read and navigation below happen only
    // after the operation finishes.
    val result = routerCommunicationManager.updateRouterNetwork(
        holder.getRouterId(),
        networkOriginal,
        selectedNetwork,
        TimelineOperation.DELETE,
        ""
    )

    // The original list becomes JSON, then is URL-encoded so it fits in one query parameter; only
    // the 202 branch appends it.
    val netList = Uri.encode(Gson().toJson(networkOriginal))
    // The cast requires the current state to be a ConnectNetworkDetailsScreenState; any other type
    // throws ClassCastException here.
    val ssidV2 = (state.value as ConnectNetworkDetailsScreenState).ssid
    // Encoding keeps special characters in the SSID from breaking the route, e.g. "My Net&1"
    // becomes "My%20Net%261".
    val ssidEncoded = Uri.encode(ssidV2)
    when (result) {
        is Resource.Success -> {
            // Timber applies this tag only to the next log call, so each branch sets it again
            // before logging.
            Timber.tag("Update Wifi Network Api")
            Timber.d(" ConnectNetworkDetailsViewModel - Delete Network Api - Success")
            updateState(DeleteNetworkResetState1)
            navigationManager.navigate("success_screen?network_ssid=${ssidEncoded}&page_identifier=2")
        }

        is Resource.Error -> {
            Timber.tag("Update Wifi Network Api")
            Timber.d(" ConnectNetworkDetailsViewModel - Delete Network Api - Error Entry")
            // A 202 with a transaction id means the deletion was accepted and is still pending
            if (result.statusCode == 202 && !(result.data as? String).isNullOrEmpty()) {
                Timber.tag("Update Wifi Network Api")
                Timber.d(" ConnectNetworkDetailsViewModel - Delete Network Api - Error with 202")
                updateState(DeleteNetworkResetState2)
                // Appends the transaction id and the encoded original network list as extra query
                // parameters on the same success route.
                navigationManager.navigate("success_screen?network_ssid=${ssidEncoded}&page_identifier=2" + "&transaction_id=" + result.data + "&network_list=" + netList)
            } else {
                Timber.tag("Update Wifi Network Api")
                Timber.d(" ConnectNetworkDetailsViewModel - Delete Network Api - Error without 202")
                updateState(DeleteNetworkResetState3)
                // Every failure path uses this same error route.
                navigationManager.navigate("error_screen/2")
            }
        }

        else -> {
            Timber.tag("Update Wifi Network Api")
            Timber.d(" ConnectNetworkDetailsViewModel - Delete Network Api - else")
            // Covers any Resource result other than Success or Error.
            updateState(DeleteNetworkResetState4)
            navigationManager.navigate("error_screen/2")
        }
    }
}
