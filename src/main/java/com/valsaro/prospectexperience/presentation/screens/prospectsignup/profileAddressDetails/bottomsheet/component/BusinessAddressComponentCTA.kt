/*
 * Renders a full-width column holding a privacy sentence and a branded link that opens the privacy
 * URL in an external viewer through an ACTION_VIEW intent. Unlike the two other privacy blocks
 * here, it reads the top-level privacy fields rather than a business sub-content. It also emits no
 * form event, so a click only launches the intent.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

@Composable
fun BusinessAddressComponentCTA(state: AddressProfileDetailsState) {
    // The context is read during composition so that the non-composable click lambda can start the
    // activity.
    val context = LocalContext.current
    Column (
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        Spacer(Modifier.height(32.dp))

        val privacy = state.aemContent?.privacy.orEmpty()
        Text(
            text = privacy,
            style = TMOTheme.getTypeScheme().textStyle
        )
        val privacyLink = state.aemContent?.privacyLink.orEmpty()
        // An empty or missing privacyURL makes the click a no-op: the intent is built regardless,
        // but it is started only for non-empty text.
        TMOLinkWithOnClick(
            onClick = {
                val privacyURL = state.aemContent?.privacyURL.orEmpty()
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
}
