package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls `onTrue` for every `true` value; `false` values are ignored.
 */
class CheckEsimDownloadStatusBooleanCollector(
    private val onTrue: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // onTrue runs again for every further true value that arrives.
        if (value) {
            onTrue()
        }
    }
}
