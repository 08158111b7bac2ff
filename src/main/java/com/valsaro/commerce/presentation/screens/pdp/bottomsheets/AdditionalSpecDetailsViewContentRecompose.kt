/*
 * Keeps one specification, its last-element flag and the first call's flags, so each invoke reruns
 * AdditionalSpecDetailsViewContent with the same three inputs.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.valsaro.commerce.domain.model.AdditionalSpecification

// Restart block: runs AdditionalSpecDetailsViewContent again with its original flags plus the force bit
internal class AdditionalSpecDetailsViewContentRecompose(
    private val additionalSpecification: AdditionalSpecification,
    private val isLastElement: Boolean,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, i: Int) {
        // isLastElement is passed back unchanged, and the flags gain bit 0, so changed = 4 becomes
        // 5.
        AdditionalSpecDetailsViewContent(
            additionalSpecification = additionalSpecification,
            isLastElement = isLastElement,
            composer,
            updateChangedFlags(changed or 1)
        )
    }

}
