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
        pagerScope: PagerScope,
        page: Int,
    ) {
        // The page index must stay below the list size. A null list passes a null item
        // instead of skipping the page.
        InstructionPagerItem(
            instructionPageItemStateList?.get(page)
        )
    }
}
