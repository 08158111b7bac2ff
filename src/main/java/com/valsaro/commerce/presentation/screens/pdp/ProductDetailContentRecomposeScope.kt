/*
 * Captures the screen state, the callbacks and the focus requester in a composable lambda that
 * renders ProductDetailContent, so the content can be passed as a slot.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData

/**
 * Each argument is forwarded by name and unchanged. The lambda keeps the state it was given when
 * it was created, so newer state needs a new lambda.
 */
internal fun ProductDetailContentRecomposeScope(
    state: ProductDetailState,
    onColorChange: (ColorOptionViewData) -> Unit,
    onSpecificationLinkClick: (String) -> Unit,
    onViewSpecificationClick: () -> Unit,
    onEvent: (ProductDetailEvent) -> Unit,
    focusRequester: FocusRequester,
): @Composable () -> Unit =
    {
        ProductDetailContent(
            state = state,
            onColorChange = onColorChange,
            onSpecificationLinkClick = onSpecificationLinkClick,
            onViewSpecificationClick = onViewSpecificationClick,
            onEvent = onEvent,
            focusRequester = focusRequester
        )
    }
