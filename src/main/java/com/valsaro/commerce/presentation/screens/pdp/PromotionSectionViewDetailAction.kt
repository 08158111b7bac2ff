package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState

internal class PromotionSectionViewDetailAction(
    private val promoId: String,
    private val isBrowseFirst: Boolean,
    private val onViewPromotionDetail: (() -> Unit),
    private val viewPromotionBottomSheet: MutableState<Boolean>,

    ) : Function0<Unit> {
    override fun invoke() {
        // The sheet state is set and the callback fires only when promoId is non-empty or
        // isBrowseFirst is true; otherwise nothing happens.
        if (!promoId.isNullOrEmpty() || isBrowseFirst
        ) {
            viewPromotionBottomSheet.value = true
            onViewPromotionDetail.invoke()
        }
    }
}
