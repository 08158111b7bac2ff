/*
 * Passes one PromotionalSaving call's modifier and four description Strings back to it when
 * invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PromotionalSavingContent(
    private val modifier: Modifier,
    private val oneTimeCreditDescription: String,
    private val creditDescriptionLabel: String,
    private val promotionSavingsText: String,
    private val creditText: String,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Flags and composer lead the argument list, as in EmptyCartContent. The four Strings
        // follow by position, so swapping two still compiles but shows the wrong text.
        PromotionalSaving(
            updateChangedFlags(this.changedFlags or 0x01),
            this.defaultFlags,
            composer,
            modifier,
            oneTimeCreditDescription,
            creditDescriptionLabel,
            promotionSavingsText,
            creditText
        )
    }
}
