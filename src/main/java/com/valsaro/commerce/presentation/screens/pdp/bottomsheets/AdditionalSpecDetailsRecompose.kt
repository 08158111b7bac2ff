/*
 * Holds the spec list and the flags from the first call, so each invoke reruns
 * AdditionalSpecDetails with exactly that input.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.valsaro.commerce.domain.model.AdditionalSpecification

// Restart block: runs AdditionalSpecDetails again with its original flags plus the force bit
internal class AdditionalSpecDetailsRecompose(
    private val additionalSpecifications: List<AdditionalSpecification>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, i: Int) {
        // Flags come only from the captured changed: changed = 6 becomes 6 or 1 = 7.
        AdditionalSpecDetails(
            additionalSpecifications = additionalSpecifications,
            composer,
            updateChangedFlags(changed or 1)
        )
    }

}
