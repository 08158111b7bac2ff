/*
 * Injectable IOrderStatusCard implementation whose composable render passes the visibility flag
 * straight to OrderStatusCardContent.
 */
package com.valsaro.feature.commerce.ui.orderstatus

import androidx.compose.runtime.Composable
import javax.inject.Inject
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard

class OrderStatusCard @Inject constructor() : IOrderStatusCard {
    @Composable
    override fun render(isVisible: Boolean) = OrderStatusCardContent(isVisible)
}
