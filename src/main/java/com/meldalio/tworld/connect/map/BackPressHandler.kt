/*
 * Handles a back press. An expanded bottom sheet is hidden; otherwise OnBackPressed goes to the
 * view model.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BackPressHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ConnectMapViewModel,
    private val uiStateDelegate: State<ConnectMapUIState>
) : () -> Unit {
    override fun invoke() {
        handleBack()
    }

    private fun handleBack() {
        // The state is read on each call. A null sheet state or a partially expanded sheet goes to
        // the view model.
        if (uiStateDelegate.value.bottomSheetState?.currentValue == SheetValue.Expanded) {
            coroutineScope.launch {
                uiStateDelegate.value.bottomSheetState?.hide()
            }
        } else viewModel.onEvent(ConnectMapEvents.OnBackPressed)
    }
}
