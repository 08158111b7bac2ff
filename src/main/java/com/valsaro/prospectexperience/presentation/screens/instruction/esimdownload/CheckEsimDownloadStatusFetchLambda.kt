/*
 * Turns an order id into the flow of eSIM download responses from the view model's repository. A
 * null id throws a BFFException from invoke itself, before any flow exists, so callers must catch
 * it around the call rather than in a flow catch operator.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import kotlinx.coroutines.flow.Flow

/**
 * Observes the eSIM download for the cached order status request. A missing request throws the
 * `NO_CACHED_ORDER_STATUS_REQUEST` [BFFException].
 */
class CheckEsimDownloadStatusFetchLambda(
    private val viewModel: ESimDownloadViewModel,
) {
    /**
     * Only the null check happens at call time. For a non-null id, nothing reaches the
     * repository's results until the returned flow is collected.
     */
    suspend operator fun invoke(orderId: String?): Flow<ReserveeSimResponse> =
        if (orderId != null) {
            viewModel.eSimRepository.observeESimDownload(orderId)
                .toData()
        } else {
            throw BFFException(
                errorType = ErrorType.NO_CACHED_ORDER_STATUS_REQUEST,
                code = "3332",
                errorClass = "get cached orderStatusRequest",
                msg = "Need to submit order",
            )
        }
}
