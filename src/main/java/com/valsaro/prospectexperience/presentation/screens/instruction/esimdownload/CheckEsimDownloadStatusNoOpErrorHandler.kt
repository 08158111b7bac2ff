package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import kotlinx.coroutines.flow.FlowCollector

/**
 * Swallows any failure of the mapped status flow without emitting anything.
 */
class CheckEsimDownloadStatusNoOpErrorHandler {
    /**
     * Emits nothing, so collectors see no value after a failure.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        e: Throwable?,
    ) {
    }
}
