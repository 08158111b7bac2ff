/*
 * Calls SortView again with the captured state, callback and flags, so a restarted scope repeats
 * the original call.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SortViewUpdateScope(
    private val productListState: ProductListState,
    private val onRadioSelection: (String) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The changed argument passed in is unused. The stored flags, with the lowest bit set, are
     * passed on instead.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        SortView(
            this.productListState,
            this.onRadioSelection, composer, updateChangedFlags(this.changedFlags or 1)
        )
    }
}
