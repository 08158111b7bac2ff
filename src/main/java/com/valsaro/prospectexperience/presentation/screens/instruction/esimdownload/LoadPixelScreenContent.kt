/*
 * Loads the Pixel eSIM download screen. It records a page-view analytics event, then pairs two
 * content flows from getNetworkPassContentUseCase and writes each pair into the view model's state
 * through updateState: three pager cards plus the raw Pixel and loading content.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import kotlinx.coroutines.flow.zip

/**
 * Suspends until the zipped flow completes, and each paired emission replaces the whole pager list
 * rather than appending to it.
 */
internal suspend fun ESimDownloadViewModel.getPixelScreenContent() {
    // Page-view analytics for the Pixel eSIM download screen
    val pageViewData = linkedMapOf<String, Any?>(
        "action" to "Screen",
        "label" to "Connect Android eSIM - Pixel",
        "channel" to "Network Pass",
        "screen_name" to "Connect Android eSIM - Pixel",
        "sub_category" to "Sign Up",
        "sub_section" to "Sign Up",
        "event_version" to 2,
        "page_view" to "1"
    )
    // Sent once per call, before any content arrives, so it is recorded even if the content flows
    // later emit nothing or throw.
    npAnalyticsManager.trackAttributes(eventName = "Download Acme eSIM Pixel", npAnalyticsData = pageViewData)

    // zip pairs the n-th emission of each flow, so nothing reaches state until both have emitted,
    // and collection ends when either flow completes. The cards get indices 0 to 2, all share the
    // same two button labels, and null texts become empty strings.
    getNetworkPassContentUseCase.getPixelDownloadScreenContent().zip(
        getNetworkPassContentUseCase.getSimDownloadContent()
    ) { pixelDownloadScreenContent, simDownloadContent ->
        pixelDownloadScreenContent to simDownloadContent
    }.collect { (pixelDownloadScreenContent, simDownloadContent) ->
        updateState { state ->
            state.copy(
                downloadPixelPagerData = listOf(
                    ESimDownloadViewModel.PixelStepOnePagerItemState(
                        index = 0,
                        cardTitle = pixelDownloadScreenContent.firstInstruction01Title.orEmpty(),
                        cardContent = pixelDownloadScreenContent.firstInstruction01Text.orEmpty(),
                        ctaCancelButtonText = pixelDownloadScreenContent.additionalButton2Text.orEmpty(),
                        ctaOkButtonText = pixelDownloadScreenContent.additionalButtonText.orEmpty()
                    ),
                    ESimDownloadViewModel.PixelStepOnePagerItemState(
                        index = 1,
                        cardTitle = pixelDownloadScreenContent.firstInstruction02Title.orEmpty(),
                        cardContent = pixelDownloadScreenContent.firstInstruction02Text.orEmpty(),
                        ctaCancelButtonText = pixelDownloadScreenContent.additionalButton2Text.orEmpty(),
                        ctaOkButtonText = pixelDownloadScreenContent.additionalButtonText.orEmpty()
                    ),
                    ESimDownloadViewModel.PixelStepOnePagerItemState(
                        index = 2,
                        cardTitle = pixelDownloadScreenContent.firstInstruction03Title.orEmpty(),
                        cardContent = pixelDownloadScreenContent.firstInstruction03Text.orEmpty(),
                        ctaCancelButtonText = pixelDownloadScreenContent.additionalButton2Text.orEmpty(),
                        ctaOkButtonText = pixelDownloadScreenContent.additionalButtonText.orEmpty()
                    )
                ),
                cmsContentPixel = pixelDownloadScreenContent,
                cmsContentLoading = simDownloadContent
            )
        }
    }
}
