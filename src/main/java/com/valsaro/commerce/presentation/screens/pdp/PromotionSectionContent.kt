/*
 * Captures the fourteen arguments of a PromotionSection call plus two change masks, so the call
 * can be replayed against whatever Composer the invoker supplies. Values are forwarded in
 * declaration order. promotionalSavings, productDeviceInfo and focusRequester may be null and are
 * passed through as null.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion

// Re-runs PromotionSection when its recompose scope is invalidated.
internal class PromotionSectionContent(
    private val title: String,
    private val statusLabel: String,
    private val isApplied: Boolean,
    private val promoName: String,
    private val promoId: String,
    private val promotionalSavings: String?,
    private val credits: String,
    private val description: String,
    private val linkLabel: String,
    private val productDeviceInfo: ProductDeviceInfo?,
    private val promotion: ApplicablePromotion,
    private val isBrowseFirst: Boolean,
    private val onViewPromotionDetail: () -> Unit,
    private val focusRequester: FocusRequester?,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Only the first mask has bit 0 forced on, so 4 becomes 5; changed1 goes through
        // updateChangedFlags untouched. The incoming p2 is not used.
        PromotionSection(
            title,
            statusLabel,
            isApplied,
            promoName,
            promoId,
            promotionalSavings,
            credits,
            description,
            linkLabel,
            productDeviceInfo,
            promotion,
            isBrowseFirst,
            onViewPromotionDetail,
            focusRequester,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
