/*
 * Returns the order status flow from networkPassTrialUseCase, mapped through toData, once a
 * non-null request is given.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.model.OrderStatusResponse
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import kotlinx.coroutines.flow.Flow

internal fun ESimDownloadViewModel.getOrderStatusFlow(orderStatusRequest: OrderStatusRequest?): Flow<OrderStatusResponse> {
    // A null request throws a BFFException with NO_CACHED_ORDER_STATUS_REQUEST as soon as this is
    // called, before any flow is built, so the error is not raised during collection.
    orderStatusRequest ?: throw BFFException(
        errorType = ErrorType.NO_CACHED_ORDER_STATUS_REQUEST,
        "3332",
        errorClass = "get cached orderStatusRequest",
        msg = "Need to submit order"
    )
    return networkPassTrialUseCase.getOrderStatus(orderStatusRequest).toData()
}
