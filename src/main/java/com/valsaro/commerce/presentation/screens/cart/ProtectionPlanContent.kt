/*
 * Passes one ProtectionPlan call's texts, modifier and remove-service callback back to it when
 * invoked as a Composer-and-Int function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ProtectionPlanContent(
    private val modifier: Modifier,
    private val taxText: String,
    private val removeText: String,
    private val protectionPlanText: String,
    private val recurringCostText: String,
    private val dueTodayText : String,
    private val onRemoveServiceFromCart: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Composer and flags come after the arguments. Bit 0 forces the rerun, and defaultFlags
        // keeps parameters that were defaulted. The five Strings are positional, so their order
        // must match ProtectionPlan's parameters.
        ProtectionPlan(
            modifier,
            taxText,
            removeText,
            protectionPlanText,
            recurringCostText,
            dueTodayText,
            onRemoveServiceFromCart,
            composer,
            updateChangedFlags(this.changedFlags or 0x01),
            this.defaultFlags
        )
    }
}
