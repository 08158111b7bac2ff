/*
 * Stores each piece of installation troubleshooting content that a flow emits into the given view
 * model's state.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.InstallationTroubleShootContent
import kotlinx.coroutines.flow.FlowCollector

internal class TroubleshootDataCollector(
    private val viewModel: ESimDownloadViewModel
) : FlowCollector<InstallationTroubleShootContent> {

    /**
     * Every emission overwrites the previous installationTroubleShootContent; earlier values are
     * not merged.
     */
    override suspend fun emit(value: InstallationTroubleShootContent) {
        viewModel.updateState { state ->
            state.copy(installationTroubleShootContent = value)
        }
    }
}
