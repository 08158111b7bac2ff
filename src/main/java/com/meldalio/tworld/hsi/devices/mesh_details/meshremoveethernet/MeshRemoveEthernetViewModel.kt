/*
 * Backs the unplug-Ethernet screen: it reads the mesh service id and a flow flag from navigation
 * arguments, logs one screen view when created, and puts the flag into the state.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MeshRemoveEthernetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<MeshRemoveEthernetEvent, MeshRemoveEthernetState>(
    hsiAnalyticsHelper, "Unplug Ethernet Cable", "Device Management"
) {

    /**
     * A missing argument becomes the text "null" through toString, never a null value.
     */
    val meshServiceId: String = savedStateHandle.get<String>("mesh_service_id").toString()
    val meshFlow: Boolean = savedStateHandle.get<Boolean>("mesh_flow") ?: false

    init {
        trackEvent(
            "Unplug Ethernet Cable From Access Point Screen",
            "Screen",
            "Unplug Ethernet Cable"
        )
        // meshFlow is declared above this block, so it is already read here; this replaces the
        // false from createInitialState.
        updateState {
            MeshRemoveEthernetState(meshFlow)
        }
    }

    override fun createInitialState(): MeshRemoveEthernetState {
        return MeshRemoveEthernetState(false)
    }

}
