/*
 * Wraps a possibly null long description as a composable lambda rendered by
 * SpecificationDescription.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composable

class SpecificationDescriptionContent(private val longDescription: String?): @Composable () -> Unit  {
    @Composable
    override fun invoke() {
        SpecificationDescription(longDescription = longDescription)
    }
}
