/*
 * Runs the switch-to-IMEI callback, then logs the event with the selected model name and memory.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

class SwitchToImeiClick(
    private val onSwitchToImeiClick: () -> Unit,
    private val viewModel: AddUnknownDeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        onSwitchToImeiClick()
        // The second component is used as the name only when it is a String; any other value, or
        // null, gives an empty string.
        val modelName = if (viewModel.uiState.value.selectedModel?.second is String) {
            viewModel.uiState.value.selectedModel?.second as String
        } else {
            ""
        }
        // Memory gets a GB suffix, so 128 becomes "128GB"; with no memory selected it is empty.
        viewModel.logEventForUserClickedOnEnterIMEIInstead(
            modelName,
            viewModel.uiState.value.selectedMemory?.let { "${it}GB" } ?: ""
        )
    }
}
