package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.installationtroubleshoot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.InstallationTroubleShootContent

/**
 * Builds the troubleshoot sheet from literal content without a view model, so it renders on its
 * own.
 */
@Composable
internal fun InstallationTroubleShootRootSampleContent() {
    // Every field is a fixed literal, so the sheet's layout can be checked against known text.
    val troubleShootContent = InstallationTroubleShootContent(
        headerContent = "Troubleshooting an installation issue",
        subHeaderContent = "If you’re stuck on the instructions screen, let’s figure out what’s wrong. ",
        errorCode1 = "I received an alert about my lock status",
        errorMessage1 = "This may mean that your phone is locked to your existing carrier. Contact your wireless provider.",
        errorCode2TitleContent = "My phone is carrier locked",
        errorCode2Content = "Contact your current carrier to unlock your phone. \n\nYou can come back and enroll in our Network Pass once your phone is unlocked.",
        bottomSectionContent = "Common carrier unlock policies",
        verizonPolicyTitleContent = "Verizon customers",
        verizonPolicyContent = "",
        attPolicyTitleContent = "AT&T customers",
        attPolicyContent = "",
        boostPolicyTitleContent = "Boost Mobile customers",
        boostPolicyContent = "",
        uscellularPolicyTitleContent = "U.S. Cellular customers",
        uscellularPolicyContent = "",
        errorCode3TitleContent = "The instructions to connect the eSIM are confusing",
        errorCallContent = "Our experts can help you. For assistance call:",
        errorCallLinkLabel = "1-800-555-0100",
        errorCallLinkUrl = "1-800-555-010",
    )
    // onDismiss and onEvent do nothing here, so taps and dismissal have no effect, and a plain
    // Modifier adds no sizing or padding.
    TroubleShootBottomSheetContent(
        content = troubleShootContent, modifier = Modifier, screenName = "",
        onDismiss = {},
        onEvent = {}
    )
}
