/*
 * Wraps one KeyFeature as a composable lambda that renders it with SpecificationKeyFeature; the
 * feature stays readable as a public property.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.KeyFeature

class KeyFeatureContent(val keyFeature: KeyFeature): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpecificationKeyFeature(keyFeature = keyFeature)
    }
}
