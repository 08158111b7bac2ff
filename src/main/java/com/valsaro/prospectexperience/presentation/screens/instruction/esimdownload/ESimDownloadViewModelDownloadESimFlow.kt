/*
 * Turns the cached order status request into a reserve eSIM flow, and refuses to start without
 * one.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import kotlinx.coroutines.flow.Flow

private suspend fun ESimDownloadViewModel.downloadEsimFlow(
    orderStatusRequest: String?
): Flow<ReserveeSimResponse> {
    // A null request throws GENERIC_ERROR with code 3332; otherwise the repository result is
    // converted through toData.
    orderStatusRequest?.let {
        return reserveeSimRepository.getReserveeSim(orderStatusRequest).toData()
    } ?: throw BFFException(
        errorType = ErrorType.GENERIC_ERROR,
        errorCode = "3332",
        errorCodeType = "get cached orderStatusRequest",
        userErrorMessage = "Need to submit order"
    )
}
