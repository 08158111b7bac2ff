package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restart block: runs OtherFeatures again with its original flags plus the force bit
internal class OtherFeaturesRecompose(
    private val otherFeatures: List<String>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The argument i is ignored; the captured otherFeatures list is passed again as is on every
     * restart.
     */
    override operator fun invoke(composer: Composer?, i: Int) {
        OtherFeatures(
            otherFeatures = otherFeatures,
            composer,
            updateChangedFlags(changed or 1)
        )
    }

}
