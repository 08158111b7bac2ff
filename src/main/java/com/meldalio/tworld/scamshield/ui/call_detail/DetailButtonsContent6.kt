/*
 * Draws the content of the DISPOSITION_0 option button: a tick icon above a small text label,
 * stacked and centred in a column that fills the available space. The icon tint and the text
 * colour come from helpers given the state, colours and this disposition. The label text is chosen
 * here by comparing the state's stored user preference with the disposition's Int value.
 * DetailButtonsSemantics4 uses the same string pair and comparison, so the on-screen label and the
 * accessibility description switch together. Nothing is cached, so each recomposition rereads
 * uiState.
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

internal class DetailButtonsContent6(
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
            // Held in one local so the tint, text colour and label all describe the same
            // disposition.
            val disposition = CallDispositionId.DISPOSITION_0

            // With contentDescription null the icon is decorative to accessibility services, and
            // the text below carries the meaning.
            Icon(
                tint = dispositionTintColor(uiState, colours, disposition),
                painter = painterResource(id = R.drawable.ic_tick),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = values.paddings.mediumLarge,
                        top = values.paddings.small,
                        end = values.paddings.mediumLarge
                    )
                    .semanticModifier(
                        id = "scam_shield_call_detail_icon_allow_calls"
                    )
            )

            // The label switches to its "selected" form when this disposition is the stored preference
            val dispositionId = disposition.value.toInt()
            val userPreference = uiState.userPreference
            // A null preference takes the unselected string, as does any Int not equal to
            // dispositionId.
            val label = if (userPreference == null || userPreference != dispositionId) {
                languageService.getFormattedString(R.string.scamshieldcalldetailpage_option1)
            } else {
                languageService.getFormattedString(R.string.scamshieldcalldetailpage_option1_selected)
            }

            // Side padding is small rather than the icon's mediumLarge, which leaves the label
            // more width, and only the text has a bottom inset.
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
                        id = "scam_shield_call_detail_text_allow_calls"
                    )
            )
        }
    }

}
