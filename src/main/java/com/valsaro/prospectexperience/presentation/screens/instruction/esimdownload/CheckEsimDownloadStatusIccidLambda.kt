/*
 * Takes a reserved eSIM response and returns the repository's activation code flow for its ICCID.
 * Each emitted status is wrapped in an ICCIDStatusResponse, which is the type the later status
 * collector expects.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow

/**
 * Fetches the ICCID status for the reserved eSIM. A missing response or ICCID throws the
 * `NO_ICCID_STATUS` [BFFException].
 */
class CheckEsimDownloadStatusIccidLambda(
    private val viewModel: ESimDownloadViewModel,
) {
    /**
     * The throw runs when either esimDownloadData or its iccid is null. It escapes invoke directly
     * instead of arriving through the returned flow.
     */
    suspend operator fun invoke(esimDownloadData: ReserveeSimResponse?): Flow<ICCIDStatusResponse> =
        esimDownloadData?.iccid?.let {
            // For an iccid "X", this calls fetchESimActivationCode("X"), and each emitted status s
            // becomes ICCIDStatusResponse(s).
            viewModel.eSimRepository.fetchESimActivationCode(it)
                .map { status -> ICCIDStatusResponse(status) }
        } ?: throw BFFException(
            errorType = ErrorType.NO_ICCID_STATUS,
            code = "3332",
            errorClass = "getICCIDStatus",
            msg = "getICCIDStatus error",
        )
}
