package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.MutableState

internal class GPASignalDirectionCameraGuideClick(
    private val isCameraViewGuideBottomSheetVisible: MutableState<Boolean>,
    private val onEvent: (GPASignalDirectionEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        isCameraViewGuideBottomSheetVisible.value = true
        onEvent(GPASignalDirectionEvent.OnHelpClicked)
    }
}
