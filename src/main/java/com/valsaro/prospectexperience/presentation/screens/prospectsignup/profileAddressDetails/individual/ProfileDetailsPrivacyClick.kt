/*
 * Handles the privacy-notice click by reporting an event and then opening a web view with the
 * URL-encoded privacy link.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The state is captured when the object is built, so a newer privacyURL needs a new instance.
 */
internal class ProfileDetailsPrivacyClick(
    private val addressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    private val onNavigationWebView: (String) -> Unit,
    private val state: AddressProfileDetailsState
): () -> Unit{
    override fun invoke() {
        addressProfileDetailsEvent(
            AddressProfileDetailsEvent.PrivacyNoticeButtonClick("IndividualAddressProfileDetailsScreen")
        )
        // URLEncoder escapes reserved characters such as '/', ':' and '?' with UTF-8, so
        // onNavigationWebView gets the whole link as one encoded string. A null aemContent or
        // privacyURL sends an empty string.
        onNavigationWebView(
            URLEncoder.encode(
                state.aemContent?.privacyURL ?: "",
                StandardCharsets.UTF_8.toString()
            )
        )
    }
}
