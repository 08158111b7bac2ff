/*
 * Waits five seconds, then sets the show state to false. It then sends the view model two state
 * updates: first waiting-for-device, then the turn-on API error.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SchoolModeTurnOnTimeout8(
    private val viewModel: ConnectMapViewModel,
    private val show: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        delay(5000L)
        this.show.value = false
        this.viewModel.updateUIState("IS_SCHOOLMODE_WAITING_FOR_DEVICE_TRUE")
        this.viewModel.updateUIState("schoolModeTurnOnAPIError")
    }
}
