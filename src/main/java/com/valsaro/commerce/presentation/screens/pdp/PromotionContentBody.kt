/*
 * Passes the state, promotion-detail callback and focus requester straight to PromotionContent
 * under the same names, adding nothing else.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun PromotionContentBody(
    state: ProductDetailState,
    onViewPromotionDetail: () -> Unit,
    focusRequester: FocusRequester,
) {
    PromotionContent(
        state = state,
        onViewPromotionDetail = onViewPromotionDetail,
        focusRequester = focusRequester,
    )
}
