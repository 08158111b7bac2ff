package com.meldalio.tworld.rewards.offer.components

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

// Lambda extracted from: BottomSheetErrorContent
internal class ErrorCardDismissAction(
    private val viewModel: RedemptionViewModel,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
) : () -> Unit {
    /**
     * Clears the shared inner flag and the error flag so the sheet closes, then tracks the close.
     */
    override fun invoke() {
        showBottomSheet.value.value = false
        viewModel.errorVisible.value = false
        viewModel.trackDrawerOpened(false.diap())
    }
}
