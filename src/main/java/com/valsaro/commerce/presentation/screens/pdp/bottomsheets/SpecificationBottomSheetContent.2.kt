package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.ProductFamily

/**
 * Holds the product and sheet callbacks as a composable lambda object; invoking it passes all four
 * unchanged to SpecificationBottomSheet.
 */
class SpecificationBottomSheetContent(
    private val onDismissRequest: () -> Unit,
    private val productInfo: ProductFamily,
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onAnalytics: (String, String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpecificationBottomSheet(
            onDismissRequest = onDismissRequest,
            productInfo = productInfo,
            onSpecificationLinkClick = onSpecificationLinkClick,
            onAnalytics = onAnalytics
        )
    }
}
