/*
 * Holds the arguments of one PromotionDetails call so it can be replayed with whatever Composer
 * the caller passes. Captured values are forwarded unchanged, and the stored changed mask replaces
 * the incoming Int.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion

// Re-runs PromotionDetails when its recompose scope is invalidated.
internal class PromotionDetailsContent(
    private val applicablePromotions: List<ApplicablePromotion>,
    private val familyName: String,
    private val imageUrl: String,
    private val onBackClickEvent: () -> Unit,
    private val logModalEvent:  (
        eventAction: String,
        label: String,
        isModelName: String,
        expand: Boolean
    )-> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // changed or 1 forces the lowest bit on, so 6 becomes 7, before updateChangedFlags adjusts
        // it.
        PromotionDetails(
            applicablePromotions,
            familyName,
            imageUrl,
            onBackClickEvent,
            logModalEvent,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
