/*
 * Loads the Samsung eSIM download screen by zipping its content with the shared download content
 * and storing both in state, with no analytics or pager cards.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import kotlinx.coroutines.flow.zip

internal suspend fun ESimDownloadViewModel.getSamsungScreenContent() {
    // Each update needs a fresh value from both flows.
    getNetworkPassContentUseCase.getSamsungDownloadScreenContent().zip(
        getNetworkPassContentUseCase.getSimDownloadContent()
    ) { samsungDownloadScreenContent, simDownloadContent ->
        samsungDownloadScreenContent to simDownloadContent
    }.collect { (samsungDownloadScreenContent, simDownloadContent) ->
        updateState { state ->
            state.copy(
                cmsContentSamsung = samsungDownloadScreenContent,
                cmsContentLoading = simDownloadContent
            )
        }
    }
}
