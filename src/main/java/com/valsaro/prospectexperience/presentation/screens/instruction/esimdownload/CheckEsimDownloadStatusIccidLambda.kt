package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import kotlinx.coroutines.flow.Flow

/**
 * Fetches the ICCID status for the reserved eSIM. A missing response or ICCID throws the
 * `NO_ICCID_STATUS` [BFFException].
 */
class CheckEsimDownloadStatusIccidLambda(
    private val viewModel: ESimDownloadViewModel,
) {
    /**
     * The throw happens on invoke, not during collection, so operators on the returned flow cannot
     * catch it.
     */
    suspend operator fun invoke(esimDownloadData: ReserveeSimResponse?): Flow<ICCIDStatusResponse> =
        esimDownloadData?.iccid?.let {
            viewModel.eSimRepository.fetchESimActivationCode(it)
                .toData()
        } ?: throw BFFException(
            type = ErrorType.NO_ICCID_STATUS,
            subSystem = "3332",
            stepName = "getICCIDStatus",
            errorResponse = "getICCIDStatus error",
        )
}
