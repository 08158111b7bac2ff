/*
 * Saves an edited network by sending the full new list with a MODIFY operation, then routes to the
 * success or error screen based on the result. A 202 error that carries a transaction id counts as
 * accepted, and the id and encoded list are passed on to the success screen.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun ConnectNetworkDetailsViewModel.hitSaveNetworkApi(newNetworkList: List<Network>, network: Network) {
    // Applied before launching so loading shows at once, not after the coroutine starts.
    updateState(SaveStarted)
    viewModelScope.launch {
        val resource = routerCommunicationManager.updateRouterNetwork(
            routerId = holder.getRouterId(),
            networks = newNetworkList,
            network = network,
            operation = TimelineOperation.MODIFY,
            transactionId = ""
        )
        // Percent-encoding keeps JSON and SSID characters such as & or ? from splitting the
        // route's query string.
        val networkListString = Uri.encode(Gson().toJson(newNetworkList))
        // The SSID is read from state when the reply arrives, not when the save was called.
        val networkSsidEncode = Uri.encode(state.value.ssid)
        when (resource) {
            is Resource.Success -> {
                Timber.tag("Update Wifi Network Api")
                    .d(" ConnectNetworkDetailsViewModel - Save Network Api -  Success")
                updateState(SaveSucceeded)
                navigationManager.navigate("success_screen?network_ssid=$networkSsidEncode&page_identifier=1")
            }

            is Resource.Error -> {
                Timber.tag("Update Wifi Network Api")
                    .d(" ConnectNetworkDetailsViewModel - Save Network Api -  Error Entry")
                // For example, status 202 with data "abc" goes to the success screen with
                // transaction_id=abc; a 202 with empty data falls through to the error screen.
                if (resource.statusCode == 202 && !(resource.data as? String).isNullOrEmpty()) {
                    Timber.tag("Update Wifi Network Api")
                        .d(" ConnectNetworkDetailsViewModel - Save Network Api -  Error with 202")
                    updateState(SaveAccepted202)
                    navigationManager.navigate(
                        "success_screen?network_ssid=$networkSsidEncode&page_identifier=1" +
                            "&transaction_id=${resource.data}" +
                            "&network_list=$networkListString"
                    )
                } else {
                    Timber.tag("Update Wifi Network Api")
                        .d(" ConnectNetworkDetailsViewModel - Save Network Api -  Error without 202")
                    updateState(SaveFailed)
                    navigationManager.navigate("error_screen/1")
                }
            }

            else -> {
                Timber.tag("Update Wifi Network Api")
                    .d(" ConnectNetworkDetailsViewModel - Save Network Api - else")
                // Any other result type also ends on the error screen.
                updateState(SaveUnknownResult)
                navigationManager.navigate("error_screen/1")
            }
        }
    }
}
