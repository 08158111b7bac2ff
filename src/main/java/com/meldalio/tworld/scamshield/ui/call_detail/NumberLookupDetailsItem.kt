/*
 * Renders the call-detail number lookup card. It shows five label/value rows (name, number,
 * location, carrier type, phone type) taken from ScamShieldCallDetailState and, while isLoading is
 * set, a progress spinner. Label text comes from LanguageService; the values come straight from
 * uiState, so the composable holds no state of its own. Colours and spacing mostly come from the
 * colours and values parameters, but the corner radius and spinner colour are read from
 * composition locals.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Stateless: each recomposition rebuilds the rows from the current uiState and language strings,
 * so changing a field in the state is enough to update the card.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@Suppress("LongMethod")
internal fun NumberLookupDetailsItem(
    colours: TWColours,
    values: TWValues,
    uiState: ScamShieldCallDetailState,
    languageService: LanguageService
) {
    // The corner radius is read from LocalTWValues.current rather than the values parameter. A
    // caller passing a different TWValues changes padding but not this radius.
    TWCard(
        modifier = Modifier
            .padding(start = values.paddings.horizontal, end = values.paddings.horizontal)
            .wrapContentHeight()
            .fillMaxWidth(),
        cornerRadius = LocalTWValues.current.cards.cornerRadius,
        backgroundColor = colours.card.surface
    ) {
        // The inner padding uses the literals spacing on all four sides. This is separate from the
        // outer card padding above, which uses paddings.horizontal.
        Row(
            modifier = Modifier
                .padding(
                    start = values.literals.horizontalSpacing,
                    end = values.literals.horizontalSpacing,
                    top = values.literals.verticalSpacing,
                    bottom = values.literals.verticalSpacing
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The rows stack top-down in a fixed order: name, number, location, carrier, phone.
            // Reordering the Row blocks reorders the card.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row follows one pattern: a caption-style label ending in a colon, then a
                // bold value with a leading space, so the two read as "Label: value".
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The spoken contentDescription is the raw localized string without the colon,
                    // while the visible text appends it. The label and the value in this row share
                    // the same test tag, so a lookup by that tag matches two nodes.
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_name),
                                testTag = "scam_shield_call_detail_text_number_lookup_name"
                            ),
                        text = "${languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_name)}:",
                        style = getCaptionTextStyle(),
                        color = colours.text.surface
                    )
                    // fillMaxWidth on the second child makes the value take whatever width the
                    // label leaves in the row. If lookupName is empty, only the leading space is
                    // shown and the description is empty.
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = uiState.lookupName,
                                testTag = "scam_shield_call_detail_text_number_lookup_name"
                            ),
                        text = " ${uiState.lookupName}",
                        style = getBoldBodyTextStyle(),
                        color = colours.text.surface
                    )
                }
                // Same label/value pattern as the name row, bound to lookupNumber. The number is
                // shown exactly as the state holds it, with no formatting applied here.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_number),
                                testTag = "scam_shield_call_detail_text_number_lookup_number"
                            ),
                        text = "${languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_number)}:",
                        style = getCaptionTextStyle(),
                        color = colours.text.surface
                    )
                    // The value's accessibility description is the bare lookupNumber, without the
                    // leading space used in the visible text.
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = uiState.lookupNumber,
                                testTag = "scam_shield_call_detail_text_number_lookup_number"
                            ),
                        text = " ${uiState.lookupNumber}",
                        style = getBoldBodyTextStyle(),
                        color = colours.text.surface
                    )
                }
                // Location row, bound to lookupLocation. As in the other rows, the label and value
                // share a test tag.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_location),
                                testTag = "scam_shield_call_detail_text_number_lookup_location"
                            ),
                        text = "${languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_location)}:",
                        style = getCaptionTextStyle(),
                        color = colours.text.surface
                    )
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = uiState.lookupLocation,
                                testTag = "scam_shield_call_detail_text_number_lookup_location"
                            ),
                        text = " ${uiState.lookupLocation}",
                        style = getBoldBodyTextStyle(),
                        color = colours.text.surface
                    )
                }
                // Carrier row: the label string key ends in "carrier", but both test tags end in
                // "carrier_type". UI tests must use the "_carrier_type" tag for this row.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // testTagsAsResourceId exposes these tags as resource ids to UI
                    // Automator-style tests. Each TWText sets it on its own modifier.
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_carrier),
                                testTag = "scam_shield_call_detail_text_number_lookup_carrier_type"
                            ),
                        text = "${languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_carrier)}:",
                        style = getCaptionTextStyle(),
                        color = colours.text.surface
                    )
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = uiState.lookupCarrierType,
                                testTag = "scam_shield_call_detail_text_number_lookup_carrier_type"
                            ),
                        text = " ${uiState.lookupCarrierType}",
                        style = getBoldBodyTextStyle(),
                        color = colours.text.surface
                    )
                }
                // Phone row, bound to lookupPhoneType. The label key ends in "phone", but the test
                // tag ends in "phone_type".
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_phone),
                                testTag = "scam_shield_call_detail_text_number_lookup_phone_type"
                            ),
                        text = "${languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup_phone)}:",
                        style = getCaptionTextStyle(),
                        color = colours.text.surface
                    )
                    TWText(
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = uiState.lookupPhoneType,
                                testTag = "scam_shield_call_detail_text_number_lookup_phone_type"
                            ),
                        text = " ${uiState.lookupPhoneType}",
                        style = getBoldBodyTextStyle(),
                        color = colours.text.surface
                    )
                }
            }
        }
        // The detail rows above are drawn whether or not isLoading is set, so whatever values the
        // state holds stay visible while the spinner shows. The spinner Row is emitted after the
        // details inside the card content, only when isLoading is true.
        if (uiState.isLoading) {
            // Arrangement.Center only centres within this Row's own width. The Row has no
            // fillMaxWidth, so it sizes to the spinner.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The colour comes from LocalTWTheme's current colours, not the colours parameter.
                // A themed preview passing custom colours will not recolour the spinner.
                CircularProgressIndicator(
                    color = LocalTWTheme.current.currentColours().primary.main
                )
            }
        }
    }
}
