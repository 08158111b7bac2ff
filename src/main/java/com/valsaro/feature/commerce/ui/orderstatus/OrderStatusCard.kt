package com.valsaro.feature.commerce.ui.orderstatus

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard

/**
 * Passes isLoading straight to OrderStatusCardContent; this class holds no state.
 */
class OrderStatusCard : IOrderStatusCard {
    @Composable
    override fun OrderStatusCardWidget(isLoading: Boolean) = OrderStatusCardContent(isLoading)
}
