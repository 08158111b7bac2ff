package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Privacy notice click
 * To handle the click action on Privacy
 * @property businessAddressProfileDetailsEvent To update the latest event
 * @property businessAddressProfileDetailsState To read the privacy URL from
 * @property context to handle the web page launch
 */
class PrivacyNoticeClick(
    private val businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    private val businessAddressProfileDetailsState: AddressProfileDetailsState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The click is reported before the view intent is started, so it is sent even if
        // startActivity throws.
        businessAddressProfileDetailsEvent(
            AddressProfileDetailsEvent.PrivacyNoticeButtonClick(
                privacyNotice = "BusinessAddressProfileDetailsScreen"
            )
        )
        // A null aemContent or privacyURL leaves an empty string here, and then no page is
        // opened.
        val url = businessAddressProfileDetailsState.aemContent?.privacyURL.orEmpty()
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }
}
