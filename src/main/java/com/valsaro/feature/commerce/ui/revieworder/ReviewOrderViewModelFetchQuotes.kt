/*
 * Requests the order status for the cart id held in the current state, and returns it cast
 * unchecked to a quote result.
 */
package com.valsaro.feature.commerce.ui.revieworder

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.QuoteResponse

internal suspend fun ReviewOrderViewModel.fetchQuotes(): NetworkResult<BaseResponse<QuoteResponse>> {
    return commerceRepository.getOrderStatus(state.value.cartId) as NetworkResult<BaseResponse<QuoteResponse>>
}
