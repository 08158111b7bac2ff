/*
 * After five seconds, sets the shown flag to false, then sends the view model two updates: the
 * device-waiting flag is cleared and a turn-off API error is reported.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun schoolModeTurnOffTimeout(
    viewModel: ConnectMapViewModel,
    show: MutableState<Boolean>
) {
    delay(5000L)
    show.value = false
    viewModel.updateUIState("IS_SCHOOLMODE_WAITING_FOR_DEVICE_FALSE")
    viewModel.updateUIState("schoolModeTurnOffAPIError")
}
