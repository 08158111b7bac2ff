package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Reads the eligibility id, fetches the eSIM download status and then checks the ICCID status,
 * one after another; an installed eSIM goes to the success screen.
 */
internal suspend fun ESimDownloadViewModel.checkESIMDownloadStatus(
    onError: (BFFException) -> Unit,
    goToSuccessScreen: () -> Unit
) {
    val iccidStatus = getClientFactUseCase.getEligibilityId().flatMapConcat {
        CheckEsimDownloadStatusFetchLambda(this)(it)
    }.flatMapConcat {
        CheckEsimDownloadStatusIccidLambda(this)(it)
    }.catch { CheckEsimDownloadStatusErrorHandler(onError)(this, it) }
    CheckEsimDownloadStatusMappedFlow(iccidStatus)
        .catch { CheckEsimDownloadStatusNoOpErrorHandler()(this, it) }
        .collect(CheckEsimDownloadStatusBooleanCollector(goToSuccessScreen))
}
