/*
 * Draws the content of the DISPOSITION_3 option button: an icon from R.drawable.ic_null over a
 * small text label, centred in a column that fills the available space. The icon tint and text
 * colour come from helpers that receive the state, colours and this disposition, so the selected
 * look depends on the stored user preference. The label comparison mirrors the DISPOSITION_0
 * content. DetailButtonsSemantics7 uses the same string for the accessibility description, so what
 * is read out matches what is shown. Every recomposition rereads uiState.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DetailButtonsContent9(
    private val uiState: ScamShieldCallDetailState,
    private val colours: TWColours,
    private val values: TWValues,
    private val languageService: LanguageService
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pinned once so the tint, colour and label lookups cannot disagree about which
            // disposition they describe.
            val disposition = CallDispositionId.DISPOSITION_3

            // With a null contentDescription, accessibility services skip the icon, and only the
            // label text names the option.
            Icon(
                tint = dispositionTintColor(uiState, colours, disposition),
                painter = painterResource(id = R.drawable.ic_null),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = values.paddings.mediumLarge,
                        top = values.paddings.small,
                        end = values.paddings.mediumLarge
                    )
                    .semanticModifier(
                        id = "scam_shield_call_detail_icon_send_to_vm"
                    )
            )

            // Both branches use the same label for this disposition
            val dispositionId = disposition.value.toInt()
            val userPreference = uiState.userPreference
            // The preference is compared as an Int, so the disposition's value is converted first,
            // and a null preference never matches.
            val label = if (userPreference == null || userPreference != dispositionId) {
                languageService.getFormattedString(R.string.scamshieldcalldetailpage_option4)
            } else {
                languageService.getFormattedString(R.string.scamshieldcalldetailpage_option4)
            }

            // Only the colour from dispositionTextColor can mark this option as chosen, because
            // the label text stays the same.
            TWText(
                text = label,
                style = getSmallTextStyle(),
                color = dispositionTextColor(uiState, colours, disposition),
                modifier = Modifier
                    .padding(
                        start = values.paddings.small,
                        top = values.paddings.xSmall,
                        end = values.paddings.small,
                        bottom = values.paddings.small
                    )
                    .semanticModifier(
                        id = "scam_shield_call_detail_text_send_to_vm"
                    )
            )
        }
    }

}
