/*
 * Renders the device details row of a lazy list by handing ProductDetailContent the screen state
 * and wrapped callbacks. Color changes go through ColorOptionScrollHandler, which also scrolls
 * toward the memory section. The link and specification handlers are remembered and rebuilt only
 * when their callback changes.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.ProductDeviceDetailsItem(
    state: ProductDetailState,
    onSpecificationLinkClick: (String) -> Unit,
    onViewSpecificationClick: () -> Unit,
    onEvent: (ProductDetailEvent) -> Unit,
    focusRequesters: Map<String, FocusRequester>,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    onColorChange: (ColorOptionViewData) -> Unit
) {
    // ColorOptionScrollHandler is not wrapped in remember, so a new instance is built on every
    // recomposition.
    ProductDetailContent(
        state = state,
        onColorChange = ColorOptionScrollHandler(
            listState, coroutineScope, focusRequesters, onColorChange
        ),
        onSpecificationLinkClick = remember(onSpecificationLinkClick) {
            SpecificationLinkHandler(onSpecificationLinkClick)
        },
        onViewSpecificationClick = remember(onViewSpecificationClick) {
            ViewSpecificationHandler(onViewSpecificationClick)
        },
        onEvent = onEvent,
        focusRequester = focusRequesters["PRODUCT_DEVICE_DETAILS"] ?: FocusRequester()
    )
}
