/*
 * Holds the arguments for ShowPromotionBottomSheet so that a caller can later draw that sheet just
 * by invoking this object.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

class ShowPromotionBottomSheetContent(
    private val promotionsCount: Int,
    private val productFamilyInfo: ProductFamilyInfo,
    private val selectedSku: Sku,
    private val onEvent: (AccessoriesEvent) -> Unit
) {
    /**
     * Must be called from a composable context, because it emits the sheet's UI.
     */
    @Composable
    operator fun invoke() {
        ShowPromotionBottomSheet(promotionsCount, productFamilyInfo, selectedSku, onEvent)
    }
}
