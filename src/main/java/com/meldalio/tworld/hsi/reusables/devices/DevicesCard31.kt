/*
 * Reports how many devices are online. Each run reads the current RouterMasterData from the state
 * and passes the size of its onlineDevices to onDevicesLoaded.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.State
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import kotlinx.coroutines.CoroutineScope

internal class DevicesCard31(
    private val onDevicesLoaded: (Int) -> Unit,
    private val state: State<RouterMasterData>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. An empty onlineDevices list reports 0.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val connectedDevices = state.value.onlineDevices
        onDevicesLoaded(connectedDevices.size)
    }
}
