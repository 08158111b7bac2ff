/*
 * Wraps ProductMemoryStorageWithPrice as a composable no-argument function object. It captures all
 * six inputs at construction so the call can be passed wherever a @Composable () -> Unit is
 * expected.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice

internal class ProductMemoryStorageWithPriceContent(
    private val isPromoFirst: Boolean,
    private val detailState: ProductDeviceInfo,
    private val isPromotionApplied: Boolean,
    private val onMemoryOptionChange: (MemoryWithPrice) -> Unit,
    private val onPaymentOptionChange: (PaymentOption) -> Unit,
    private val focusRequester: FocusRequester
) :
    @Composable
    () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order here must match the parameter order of
        // ProductMemoryStorageWithPrice.
        ProductMemoryStorageWithPrice(
            isPromoFirst,
            detailState,
            isPromotionApplied,
            onMemoryOptionChange,
            onPaymentOptionChange,
            focusRequester
        )
    }
}
