/*
 * Draws the content of the block-calls button: an icon above a label, centred in a column that
 * fills the space it is given. The icon tint and the label colour come from dispositionTintColor
 * and dispositionTextColor for DISPOSITION_1. The label text switches between the "block calls"
 * and "blocked calls" strings, depending on whether uiState.userPreference equals DISPOSITION_1's
 * value converted to Int. Clicks are handled separately by DetailButtonsBlockClick, and the
 * label's spoken text by DetailButtonsLabelSemantics.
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
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The state is captured at construction, so the content reflects a new preference only when a new
 * instance is built with the new state.
 */
internal class DetailButtonsBlockContent(
    private val uiState: ScamShieldCallDetailState,
    private val colours: TWColours,
    private val values: TWValues,
    private val languageService: LanguageService
) : @Composable () -> Unit {
    @Composable override operator fun invoke() =
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description; the label below carries the meaning, and its
            // padding leaves the bottom edge to the label's own top padding.
            Icon(
                modifier = Modifier.padding(
                    start = values.paddings.xLarge,
                    top = values.paddings.small,
                    end = values.paddings.xLarge
                ).semanticModifier(testTag = "scam_shield_call_detail_icon_block_calls"),
                painter =
                    painterResource(id = R.drawable.scamshield_state_block_caller_icn),
                contentDescription = null,
                tint = dispositionTintColor(
                    uiState = uiState,
                    colors = colours,
                    item = CallDispositionId.DISPOSITION_1
                )
            )
            TWText(
                modifier = Modifier.padding(
                    start = values.paddings.small,
                    top = values.paddings.xSmall,
                    end = values.paddings.small,
                    bottom = values.paddings.small
                ).semanticModifier(testTag = "scam_shield_call_detail_text_block_calls"),
                style = getLabelTextStyle(),
                color = dispositionTextColor(
                    uiState = uiState,
                    colors = colours,
                    item = CallDispositionId.DISPOSITION_1
                ),
                text = when {
                    // The matching preference shows the "blocked" label and any other value shows
                    // "block". DetailButtonsLabelSemantics repeats this comparison, so the two
                    // must change together.
                    uiState.userPreference != CallDispositionId.DISPOSITION_1.value.toInt() -> {
                        languageService.getFormattedString(R.string.scamshield_scam_protection_label_block_calls)
                    }
                    else -> languageService.getFormattedString(R.string.scamshield_scam_protection_label_blocked_calls)
                }
            )
        }
}
