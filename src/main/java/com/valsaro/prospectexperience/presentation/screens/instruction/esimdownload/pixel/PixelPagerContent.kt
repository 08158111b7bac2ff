package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelPagerContent(
    private val instructionPageItemStateList: List<ESimDownloadViewModel.PixelStepOnePagerItemState>?,
) {
    @Composable
    operator fun invoke(
        p1: PagerScope,
        p2: Int,
    ) {
        // p2 is the page index and must stay below the list size. A null list passes a null item
        // instead of skipping the page.
        InstructionPagerItem(
            instructionPageItemStateList?.get(p2)
        )
    }
}
