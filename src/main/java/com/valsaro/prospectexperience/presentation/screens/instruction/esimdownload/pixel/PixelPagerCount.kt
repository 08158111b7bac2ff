/*
 * Gives the pager's page count from the state it was built with: the size of
 * downloadPixelPagerData, or 0 when that list is null.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelPagerCount(
    private val state: ESimDownloadInstructionState,
) : () -> Int {
    override fun invoke(): Int = state.downloadPixelPagerData?.size ?: 0
}
