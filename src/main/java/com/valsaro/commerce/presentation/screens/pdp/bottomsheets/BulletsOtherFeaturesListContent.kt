/*
 * Wraps a list of strings as a composable lambda that renders them through
 * TWBulletsOtherFeaturesList.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composable

class BulletsOtherFeaturesListContent(private val list: List<String>): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TWBulletsOtherFeaturesList(list = list)
    }
}
