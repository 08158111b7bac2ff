/*
 * Passes one EmptyCart call's texts, modifier and shop click action back to it when invoked with a
 * Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class EmptyCartContent(
    private val modifier: Modifier,
    private val emptyCartText: String,
    private val emptyCartDescription: String,
    private val buttonText: String,
    private val shopClickAction: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Flags and composer come before the content arguments here, unlike the DeviceView and
        // ProtectionPlan calls. Bit 0 forces the rerun, and the default flags pass unchanged.
        EmptyCart(
            updateChangedFlags(this.changedFlags or 0x01),
            this.defaultFlags,
            composer,
            modifier,
            emptyCartText,
            emptyCartDescription,
            buttonText,
            shopClickAction
        )
    }
}
