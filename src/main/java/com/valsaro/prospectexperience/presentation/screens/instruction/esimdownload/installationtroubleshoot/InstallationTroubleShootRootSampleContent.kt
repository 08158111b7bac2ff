/*
 * Renders the troubleshooting bottom sheet from fixed sample text, with no view model or use case
 * behind it. It builds one InstallationTroubleShootContent from literals and hands it to
 * TroubleShootBottomSheetContent. InstallationTroubleShootRootSampleSurface calls this function
 * inside a Surface.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.installationtroubleshoot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.InstallationTroubleShootContent

@Composable
internal fun InstallationTroubleShootRootSampleContent() {
    // Every field is a literal, so the sheet shows the same text on every composition and changes
    // only when these strings are edited. The "\n\n" in the carrier lock text puts a blank line
    // between its two sentences wherever the sheet shows the string as it is. mPhoneNumber and
    // mActualPhoneNumber are separate fields and hold different strings here.
    val troubleShootContent = InstallationTroubleShootContent(
        mHeading = "Troubleshooting an installation issue",
        mHeadingContent = "If you’re stuck on the instructions screen, let’s figure out what’s wrong. ",
        mSubHeading = "I received an alert about my lock status",
        mSubHeadingContent = "This may mean that your phone is locked to your existing carrier. Contact your wireless provider.",
        mCarrierLockSubHeading = "My phone is carrier locked",
        mCarrierLockSubHeadingContent = "Contact your current carrier to unlock your phone. \n\nYou can come back and enroll in our Network Pass once your phone is unlocked.",
        mLinkHeadline = "Common carrier unlock policies",
        mVerizonTitle = "Verizon customers",
        mVerizonLink = "",
        mAtAndTLockTitle = "AT&T customers",
        mAtAndTLockLink = "",
        mBoostMobileTitle = "Boost Mobile customers",
        mBoostMobileLink = "",
        mUSCellularTitle = "U.S. Cellular customers",
        mUSCellularLink = "",
        mInstructionHeading = "The instructions to connect the eSIM are confusing",
        mInstructionContent = "Our experts can help you. For assistance call:",
        mPhoneNumber = "1-800-555-0100",
        mActualPhoneNumber = "1-800-555-010",
    )
    // onDismissRequest and onEvent do nothing here, so taps and dismissal have no effect, and a plain
    // Modifier adds no sizing or padding.
    TroubleShootBottomSheetContent(
        uiState = troubleShootContent, modifier = Modifier, screenName = "",
        onDismissRequest = {},
        onEvent = {}
    )
}
