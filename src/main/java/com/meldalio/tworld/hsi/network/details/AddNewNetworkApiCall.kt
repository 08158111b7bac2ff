/*
 * Sends the new network list to the router as an ADD operation, then turns the result into a state
 * update and a navigation route. The router id comes from holder, and the SSID comes from the
 * current state. That means the SSID must be in state before the call, as AddNetworkProgressState
 * puts it there. The list and the SSID are encoded once up front, so every branch builds its route
 * from the same values. A Success, or a 202 Error whose data is a non-empty String, goes to the
 * success screen. Any other result goes to error_screen/0.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import android.net.Uri
import com.google.gson.Gson
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource
import timber.log.Timber

/**
 * This is an extension on the view model, so it reaches holder, routerCommunicationManager,
 * navigationManager and state directly. newNetworkList is the whole list sent to the router, and
 * network is the single entry passed alongside it.
 */
internal suspend fun ConnectNetworkDetailsViewModel.addNewNetworkApiCall(
    newNetworkList: List<Network>,
    network: Network,
) {
    val deviceId = holder.getRouterId()
    // Suspends until the router replies, so nothing below runs before the update has finished or
    // failed.
    val networkUpdateResponse =
        routerCommunicationManager.updateRouterNetwork(deviceId, newNetworkList, network, TimelineOperation.ADD, "")
    // Gson turns the list into JSON, and Uri.encode escapes its braces, quotes and commas so it
    // can sit in a query value. Only the 202 route uses it.
    val networkListEncodeURL = Uri.encode(Gson().toJson(newNetworkList))
    // Reads state, not network.ssid, so it uses whatever the state holds at call time. Uri.encode
    // keeps spaces and & from breaking the query, e.g. "My Wifi" becomes "My%20Wifi".
    val routerSsidEncodeUrl = Uri.encode(state.value.ssid)
    // Every branch clears isApiLoading before navigating, so the progress state never
    // stays on.
    when (networkUpdateResponse) {
        is Resource.Success -> {
            // Timber.tag applies only to the next log call, which is why it is set again right
            // before each Timber.d.
            Timber.tag("Update Wifi Network Api")
            Timber.d(" ConnectNetworkDetailsViewModel - Add Network Api - Success")
            LoggerUtils.logAddNetwork(
                "Update Wifi Network Api",
                " ConnectNetworkDetailsViewModel - Add Network Api - Success"
            )
            updateState {
                it.copy(
                    isApiLoading = false
                )
            }
            // The plain success route carries no transaction id and no network list.
            val successUrl = "success_screen?network_ssid=$routerSsidEncodeUrl&page_identifier=0"
            navigationManager.navigate(successUrl)
        }
        is Resource.Error -> {
            // An Error splits in two. Only statusCode 202 with data that is a non-empty String
            // counts as accepted. Data that is not a String fails the safe cast, becomes null, and
            // takes the failure route.
            Timber.tag("Update Wifi Network Api")
            Timber.d(" ConnectNetworkDetailsViewModel - Add Network Api - Error Entry")
            LoggerUtils.logAddNetwork(
                "Update Wifi Network Api",
                " ConnectNetworkDetailsViewModel - Add Network Api - Error Entry"
            )

            // A 202 carrying a transaction id still leads to the success screen.
            if (networkUpdateResponse.statusCode == 202 && !(networkUpdateResponse.data as? String).isNullOrEmpty()) {
                Timber.tag("Update Wifi Network Api")
                Timber.d(" ConnectNetworkDetailsViewModel - Add Network Api - Error with 202")
                LoggerUtils.logAddNetwork(
                    "Update Wifi Network Api",
                    " ConnectNetworkDetailsViewModel - Add Network Api - Error with 202"
                )
                updateState {
                    it.copy(
                        isApiLoading = false
                    )
                }
                // Unlike the plain success route, this one also carries the transaction id from
                // data and the encoded list, e.g. data "abc" adds &transaction_id=abc.
                val successUrl =
                    "success_screen?network_ssid=$routerSsidEncodeUrl&page_identifier=0&transaction_id=${networkUpdateResponse.data}&network_list=$networkListEncodeURL"
                navigationManager.navigate(successUrl)
            } else {
                Timber.tag("Update Wifi Network Api")
                Timber.d(" ConnectNetworkDetailsViewModel - Add Network Api - Error without 202")
                LoggerUtils.logAddNetwork(
                    "Update Wifi Network Api",
                    " ConnectNetworkDetailsViewModel - Add Network Api - Error without 202"
                )
                updateState {
                    it.copy(
                        isApiLoading = false
                    )
                }
                // Every other Error ends on the same error route as the final branch below.
                val failureUrl = "error_screen/0"
                navigationManager.navigate(failureUrl)
            }
        }
        else -> {
            // Any Resource result that is neither Success nor Error is handled as a failure.
            Timber.tag("Update Wifi Network Api")
            Timber.d(" ConnectNetworkDetailsViewModel - Add Network Api - else")
            LoggerUtils.logAddNetwork(
                "Update Wifi Network Api",
                "ConnectNetworkDetailsViewModel - Add Network Api - else"
            )
            updateState {
                it.copy(
                    isApiLoading = false
                )
            }
            val failureUrl = "error_screen/0"
            navigationManager.navigate(failureUrl)
        }
    }
}
