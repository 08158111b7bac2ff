package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState
import apptentive.com.android.util.b

internal class PromotionSectionViewDetailAction(
    private val promoId: String,
    private val isBrowseFirst: Boolean,
    private val onViewPromotionDetail: (() -> Unit),
    private val viewPromotionBottomSheet: MutableState<Boolean>,

    ) : Function0<Unit> {
    override fun invoke() {
        // The sheet state is set and the callback fires only when b(promoId) holds or
        // isBrowseFirst is true; otherwise nothing happens.
        if (b(
                promoId
            ) || isBrowseFirst
        ) {
            viewPromotionBottomSheet.value = true
            onViewPromotionDetail.invoke()
        }
    }
}
