/*
 * Renders the address form's closing block: a description, a privacy sentence and a branded
 * privacy link. Every string comes from the state's optional content and falls back to empty when
 * any level is null. Clicking the link passes a URL-encoded privacy address to the caller's web
 * view navigation. It then reports the click through onEvent, tagged with the caller's screen and
 * business flags.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun addressCTAComponent(
    state: AddressProfileDetailsState,
    onNavigationWebView: (String) -> Unit,
    onEvent: (AddressFormEvent) -> Unit,
    isBusiness: Boolean,
    isScreen: Boolean,
) {
    val description = state.aemContent?.addressFormContent?.description.orEmpty()
    Text(
        text = description,
        style = TMOTheme.getTypeScheme().textStyle
    )
    Spacer(Modifier.height(32.dp))

    val privacy = state.aemContent?.privacy.orEmpty()
    Text(
        text = privacy,
        style = TMOTheme.getTypeScheme().textStyle
    )
    val privacyLink = state.aemContent?.privacyLink.orEmpty()
    TMOLinkWithOnClick(
        onClick = {
            val privacyURL = state.aemContent?.privacyURL.orEmpty()
            val encodedURl = URLEncoder.encode(privacyURL, StandardCharsets.UTF_8.toString())
            onNavigationWebView.invoke(encodedURl)
            onEvent(AddressFormEvent.OnPrivacyNoticeBtnClicked(isScreen,isBusiness))
        },
        enabled = true,
        text = privacyLink,
        size = TMOLinkSize.MEDIUM,
        colorScheme = TMOLinkColorScheme.BRANDED
    )
    Spacer(Modifier.height(16.dp))
}
