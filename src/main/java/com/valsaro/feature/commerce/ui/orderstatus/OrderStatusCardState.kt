/*
 * Immutable card snapshot of loading, error and enabled flags, a nullable response and a required
 * OrderStatusStages.
 */
package com.valsaro.feature.commerce.ui.orderstatus

import com.valsaro.feature.commerceinterface.models.GetOrderStatusResponse

data class OrderStatusCardState(
    val isLoading: Boolean,
    val isApiError: Boolean,
    val isOrderStatusEnabled: Boolean,
    val orderStatusResponse: GetOrderStatusResponse?,
    val orderStatus: OrderStatusStages
)
