/*
 * Calls ProductListScreen again with the stored view model, changed flags and default value.
 * Before the call, the changed value gets its lowest bit set and passes through
 * updateChangedFlags.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ProductListScreenRerun(
    private val viewModel: ProductListViewModel,
    private val changed: Int,
    private val default: Int
) :Function2<Composer,Int,Unit> {


    override fun invoke(p1: Composer, p2: Int) {
        ProductListScreen(viewModel, p1, updateChangedFlags(changed or 0x0000_0001), default)
    }
}
