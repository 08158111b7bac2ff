/*
 * Stores every argument of a DeviceView call (modifier, fourteen Strings and the remove callback)
 * and passes them back when invoked with a Composer. The Int passed to invoke is not read, so all
 * flags come from the values captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * changedFlags and changedFlags1 split the per-parameter change bits across two Ints because this
 * many parameters do not fit in one.
 */
internal class DeviceViewContent(
    private val modifier: Modifier,
    private val deviceFamilyName: String,
    private val deviceMemory: String,
    private val deviceColor: String,
    private val fullPriceListed: String,
    private val fullPriceSale: String,
    private val imageUrl: String,
    private val removeLabel: String,
    private val monthlyPaymentListPrice: String,
    private val monthlySalePrice: String,
    private val contractTerm: String,
    private val priceTextFull: String,
    private val strikeThroughTextFull: String,
    private val deviceDueToday: String,
    private val taxText: String,
    private val onRemoveItemButtonClick:  () -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Only the first flag word gets bit 0, the forced-run bit, and the second is only
        // normalised. The Strings go in by position, so reordering them still compiles but puts
        // text in the wrong places.
        DeviceView(
            modifier,
            deviceFamilyName,
            deviceMemory,
            deviceColor,
            fullPriceListed,
            fullPriceSale,
            imageUrl,
            removeLabel,
            monthlyPaymentListPrice,
            monthlySalePrice,
            contractTerm,
            priceTextFull,
            strikeThroughTextFull,
            deviceDueToday,
            taxText,
            onRemoveItemButtonClick,
            composer,
            updateChangedFlags(this.changedFlags or 0x01),
            updateChangedFlags(this.changedFlags1),
            this.defaultFlags
        )
    }
}
