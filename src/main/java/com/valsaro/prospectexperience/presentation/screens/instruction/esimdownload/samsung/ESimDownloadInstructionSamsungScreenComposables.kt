package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimPixelDownloadNetworkAEMContent
import com.valsaro.prospectexperience.presentation.screens.instruction.PagerItemState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState

// Sample content for the Samsung eSIM download instruction screen; all callbacks do nothing.
val esimDownloadInstructionComposable: @Composable () -> Unit = {
    ESimDownloadInstructionSamsungScreen(
        ESimDownloadInstructionState(
            cmsContentPixel = ESimPixelDownloadNetworkAEMContent(
                title = "First, let\u2019s check your eSIM",
                subtitle = "",
                description = "",
                checkEsimText = "Check eSIM availability",
                knowAvailabilityText = "I know my SIM availability",
                availableTitle = "",
                availableDescription = "",
                unavailableTitle = "",
                unavailableDescription = "",
                inactiveTitle = "",
                inactiveDescription = "",
                helpText = "",
                continueButtonText = "",
                backButtonText = ""
            ),
            cmsContentLoading = listOf(
                PagerItemState(
                    0,
                    "One SIM is displayed but inactive",
                    R.drawable.ic_check_mark_circle_red,
                    "eSIM available",
                    "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available"
                )
            ),
            cmsContentPager = listOf(
                PagerItemState(
                    0,
                    "One SIM is displayed but inactive",
                    R.drawable.ic_check_mark_circle_red,
                    "eSIM available",
                    "Available eSIM screen: headline \u201cOne SIM is displayed but inactive.\u201d Showing Pixel SIM card manager with header \u201cDownloaded SIM\u201d. Only one SIM shown and it\u2019s also inactive. The eSIM is available"
                )
            )
        ),
        {},
        {},
        false,
        {}
    )
}
