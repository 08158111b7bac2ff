/*
 * Reports the troubleshoot click with the online device count, then opens the bottom sheet by
 * setting openBottomSheet to true.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

internal class DevicesCardTroubleshoot(
    private val onTroubleshootClicked: (Int) -> Unit,
    private val state: State<RouterMasterData>,
    private val openBottomSheet: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The count is read at click time, so three online devices pass 3.
        onTroubleshootClicked(state.value.onlineDevices.size)
        openBottomSheet.value = true
    }
}
