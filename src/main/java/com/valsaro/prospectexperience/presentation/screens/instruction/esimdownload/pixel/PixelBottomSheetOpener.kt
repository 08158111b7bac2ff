/*
 * Sets the given visibility flag to true on each call; composables that read that state then
 * recompose. Calling it again while the flag is already true changes nothing.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.compose.runtime.MutableState

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelBottomSheetOpener(
    private val bottomSheetVisibilityState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        bottomSheetVisibilityState.value = true
    }
}
