/*
 * Loads the network details screen: it records whether the screen was opened to add a network,
 * logs a screen event, then fetches the router's networks. When data comes back it rebuilds the
 * cached list, picks the network matching the state's SSID, and fills the encryption version, mode
 * and frequency choices with their indices. Each step reads state written by the one before, so
 * order matters: for example, updateModeList must run before the mode values are scanned.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import kotlinx.coroutines.launch

internal fun ConnectNetworkDetailsViewModel.hitGetNetworkApi() {
    viewModelScope.launch {
        // Only the string "true", in any case, gives true; a missing key gives null, which takes
        // the update branch below.
        isNewNetwork = savedStateHandle.get<String>("from_add_new_network")?.toBoolean()
        updateState(ScreenStateUpdate1(this@hitGetNetworkApi))
        if (isNewNetwork == true) {
            trackEvent("Add New Network-screen", "Screen", "Add New Network", eventCategory = "Add New Network")
        } else {
            trackEvent(
                "Update Network-Details Screen",
                "Screen",
                "Update Network Details",
                eventCategory = "Network Details"
            )
        }

        val ssid = state.value.ssid
        // With no SSID the event is still tracked, but no fetch runs and loading is never switched
        // on.
        if (ssid.isNullOrEmpty()) return@launch

        updateState { it.copy(isLoading = true, isErrorFaced = false) }

        val resource = routerCommunicationManager.updateMeshSettings(holder.getRouterId(), false, false)
        if (resource.hasData()) {
            updateState { it.copy(isLoading = false, networkList = emptyList()) }
            // The shared list is cleared before refilling so repeated loads do not pile up
            // duplicate entries.
            networks.clear()
            @Suppress("UNCHECKED_CAST")
            val fetchedNetworks = resource.data as? List<Network>
            networks.addAll(fetchedNetworks.orEmpty())
            val matchedNetwork = fetchedNetworks?.find { network ->
                network.ssid == state.value.ssid
            }
            // Gives -1 when no fetched network has the SSID held in state.
            selectedNetworkIndex = networks.indexOf(matchedNetwork)
            updateState(ScreenStateUpdate4(this@hitGetNetworkApi, matchedNetwork))
            val versionList = languageService.run {
                mutableListOf(
                    getFormattedString(R.string.auto),
                    getFormattedString(R.string.wpa_wpa2),
                    getFormattedString(R.string.wpa2)
                )
            }
            // Values line up by position with the labels above, so index 0 (auto) is sent as
            // "WPA2/WPA3".
            val versionListValues = mutableListOf("WPA2/WPA3", "WPA/WPA2", "WPA2")
            if (state.value.isNokiaRouter) {
                versionList.add(languageService.getFormattedString(R.string.wpa3))
                versionListValues.add("WPA3")
            }
            updateState(ConnectNetworkDetailsViewModelUpdateVersionList1(versionList, versionListValues))
            // Anything unlisted, including "WPA2/WPA3" or a null network, maps to 0, the auto
            // entry.
            val encryptionVersionIndex = when (state.value.network?.encryptionVersion) {
                "WPA/WPA2" -> 1
                "WPA2" -> 2
                "WPA3" -> 3
                else -> 0
            }
            updateState(ConnectNetworkDetailsViewModelUpdateEncryptionVersionIndex1(this@hitGetNetworkApi, encryptionVersionIndex))
            updateModeList()
            var encryptionModeIndex = 0
            if (state.value.network != null && state.value.initializeValue) {
                // The match is case-sensitive; if several values match, the last index wins, and
                // with no match it stays 0.
                for (i in state.value.encryptionModeValueList.indices) {
                    val mode = state.value.network?.encryptionMode
                    if (mode.equals(state.value.encryptionModeValueList[i], ignoreCase = false)) {
                        encryptionModeIndex = i
                    }
                }
            }
            updateState(ConnectNetworkDetailsViewModelUpdateEncryptionModeIndex1(encryptionModeIndex, this@hitGetNetworkApi))
            val frequencyList = languageService.run {
                listOf(
                    getFormattedString(R.string.band_auto),
                    getFormattedString(R.string.band_2_4_ghz),
                    getFormattedString(R.string.band_5_ghz)
                )
            }
            updateState(ConnectNetworkDetailsViewModelUpdateFrequencyList1(frequencyList))
            updateFrequencyIndex()

            // For example, five networks set this flag; it is only ever set to true here, never
            // cleared.
            if (networks.size > 4 || (state.value.isNokiaRouter && state.value.selectedRouterIndex == 0)) {
                updateState { it.copy(showFrequencyBandMaxLimitReached = true) }
            }

            // Otherwise deletion stays blocked only when the selected network is the one currently
            // in use, compared case-sensitively.
            if (networks.size == 1 || (state.value.isNokiaRouter && state.value.selectedRouterIndex == 0)) {
                updateState { it.copy(isEnableDeleteButon = false) }
            } else {
                val selectedNetworkSsid = state.value.network?.ssid
                if (selectedNetworkSsid.equals(state.value.currentSsid, ignoreCase = false)) {
                    updateState { it.copy(isEnableDeleteButon = false) }
                }
            }
        } else {
            updateState { ScreenStateUpdate5(it).copy(isLoading = false) }
        }
    }
}
