package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.valsaro.commerce.domain.model.KeyFeature

// Restart block: runs KeyFeatureView again with its original flags plus the force bit
internal class KeyFeatureViewRecompose(
    private val keyFeatures: List<KeyFeature>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The argument i is ignored; the captured keyFeatures list is passed again as is on every
     * restart.
     */
    override operator fun invoke(composer: Composer?, i: Int) {
        KeyFeatureView(
            keyFeatures = keyFeatures,
            composer,
            updateChangedFlags(changed or 1)
        )
    }

}
