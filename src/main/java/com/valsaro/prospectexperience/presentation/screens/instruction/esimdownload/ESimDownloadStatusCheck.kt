package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

/**
 * Each pass reads the eligibility id, fetches the eSIM download status and then checks the ICCID
 * status, one after another.
 */
private suspend fun ESimDownloadViewModel.checkESIMDownloadStatus(
    onError: (BFFException) -> Unit,
    goToSuccessScreen: () -> Unit
) {
    // Runs the whole status check three times in a row.
    repeat(3) {
        clientFactUseCase.getEligibilityId().flatMapConcat {
            callESIMDownloadStatus(it)
        }.flatMapConcat {
            checkICCIDStatus(it)
        }.flowOn(Dispatchers.IO).catch {
            if (it is BFFException) onError(it)
        }.map { status ->
            when (status) {
                // Only INSTALLED and DOWNLOADED count as downloaded. Any other status, including
                // new ones, falls to false.
                ESimDownloadViewModel.ICCIDStatus.INSTALLED -> true
                ESimDownloadViewModel.ICCIDStatus.RELEASED -> false
                ESimDownloadViewModel.ICCIDStatus.AVAILABLE -> false
                ESimDownloadViewModel.ICCIDStatus.DOWNLOADED -> true
                else -> false
            }
        }.onCompletion { cause ->
            cause?.let { Timber.d(it) }
        }.flowOn(Dispatchers.Main).collect { isDownloaded ->
            if (isDownloaded) goToSuccessScreen()
        }
    }
}
