/*
 * Renders the business variant of the address form's closing text: a description, a privacy
 * sentence and a branded privacy link. All three strings come from the business sub-content of the
 * state's optional content and are empty when any part is missing. Clicking the link first reports
 * the click through businessAddressEvent. It then opens the privacy URL in an external viewer with
 * an ACTION_VIEW intent, rather than handing it to a caller-supplied web view.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

@Composable
fun BusinessAddressCTA(
    state: AddressProfileDetailsState,
    businessAddressEvent: (AddressFormEvent) -> Unit
) {
    // The context is captured during composition because the click lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    val description = state.aemContent?.businessAddressFormContent?.desc.orEmpty()
    Text(
        text = description,
        style = TMOTheme.getTypeScheme().textStyle
    )
    Spacer(Modifier.height(32.dp))

    val privacy = state.aemContent?.businessAddressFormContent?.privacy.orEmpty()
    Text(
        text = privacy,
        style = TMOTheme.getTypeScheme().textStyle
    )
    val privacyLink = state.aemContent?.businessAddressFormContent?.privacyLink.orEmpty()
    // The event is sent on every click, with isScreen fixed to false and isBusiness to true, while
    // the browser opens only when the URL is non-empty.
    TMOLinkWithOnClick(
        onClick = {
            businessAddressEvent.invoke(AddressFormEvent.OnPrivacyNoticeBtnClicked(false,true))

            val privacyURL = state.aemContent?.businessAddressFormContent?.privacyURL.orEmpty()
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyURL))
            if (privacyURL.isNotEmpty()) context.startActivity(browserIntent)
        },
        enabled = true,
        text = privacyLink,
        size = TMOLinkSize.MEDIUM,
        colorScheme = TMOLinkColorScheme.BRANDED
    )
    Spacer(Modifier.height(16.dp))
}
