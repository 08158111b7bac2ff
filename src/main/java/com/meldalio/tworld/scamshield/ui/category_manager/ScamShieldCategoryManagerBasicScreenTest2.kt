/*
 * Draws the nuisance-calls category row: a title and a subtitle stacked on the left, a switch on
 * the right, and a full-width divider below. Colours, paddings and strings come from composition
 * locals read at the top, so the row must be composed inside a tree that provides those locals.
 * Each text and the switch carry a semantic identifier so UI tests can find them.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun test() {
    // These are read once here and shared by every child below, so no child looks up the locals
    // itself.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the switch to the far end, while the text column takes the leftover
        // width through weight(1f).
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets this column take all the width the switch leaves free, so a long
            // title wraps instead of pushing the switch off screen.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The end padding keeps the title clear of the switch. The same localized string
                // is passed as the semantic text, so tests see the text users see.
                TWText(
                    text = languageService.getFormattedString(R.string.LBL_ScamShield_CategoryNuisanceCalls_Title),
                    modifier = Modifier
                        .wrapContentSize()
                        .fillMaxWidth()
                        .padding(end = values.paddings.medium)
                        .semanticModifier(
                            identifier = "scam_shield_category_manager_text_nuisance_calls",
                            text = languageService.getFormattedString(R.string.LBL_ScamShield_CategoryNuisanceCalls_Title)
                        ),
                    color = colours.text.primary,
                    style = hintTextStyle
                )
                // The subtitle uses the secondary text colour and a smaller style, so it reads as
                // supporting detail under the title.
                TWText(
                    text = languageService.getFormattedString(R.string.LBL_ScamShield_CategoryNuisanceCalls_Subheadline),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(
                            identifier = "scam_shield_category_manager_text_nuisance_calls_subtitle",
                            text = languageService.getFormattedString(R.string.LBL_ScamShield_CategoryNuisanceCalls_Subheadline)
                        ),
                    color = colours.text.secondary,
                    style = smallTextStyle
                )

            }

            TWSwitch(
                modifier = Modifier
                    .wrapContentSize()
                    .semanticModifier(
                        identifier = "scam_shield_category_manager_button_nuisance_calls"
                    ),
                isChecked = true,
                onCheckedChange = {},
                isEnabled = true,
                contentDescription = languageService.getFormattedString(2132024395)
            )
        }
        // The divider spans the whole row and is set apart from it by medium top padding.
        TWDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.medium)
        )
    }
}
