/*
 * Builds, without composing it, a composable lambda that renders the body of the premium upgrade
 * offer from the captured values, colours, language service and event handler. Inside a padded
 * outer row sits a single column: a header row pairs the premium image with a title and detail
 * text stacked to its right, followed by a spacer, a bordered "upgrade now" button row and a
 * trailing spacer. Every visible string is fetched from the language service on each composition
 * and is also used as that element's content description. The button's click is the only path back
 * to the caller, through a handler built from `handleAction` and remembered across recompositions.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Card content offering the upgrade to Scam Shield premium, with an "upgrade now" button
 * that forwards to [handleAction].
 */
internal fun NumberLookupUpgradeToPremiumInnerLambda(
    values: TWValues,
    handleAction : (ScamShieldCallDetailEvent) -> Unit,
    colours: TWColours,
    languageService: LanguageService
): @Composable () -> Unit = {

        Row(
            modifier = Modifier.padding(
                start = values.literals.horizontalPadding,
                top = values.literals.verticalPadding,
                end = values.literals.horizontalPadding,
                bottom = values.literals.verticalPadding
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Holds the header row, the button and the spacers so that they stack top to bottom,
            // all aligned to the start edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            )
            {
                // Places the image beside the text column, with both aligned to the top, so a
                // title that wraps to several lines grows downward next to the image.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With `contentDescription` set to null, the image's accessibility properties
                    // come only from the `semantics` block and the test tag added by
                    // `semanticModifier`.
                    Image(
                        painter = painterResource(R.drawable.premium_image),
                        contentDescription = null,
                        modifier = Modifier
                            .semantics(
                                mergeDescendants = false,
                                properties = NumberLookupPremiumImageSemantics
                            )
                            .semanticModifier(
                                testTag = "scam_shield_call_detail_premium_image_basic_user"
                            )
                    )

                    // Leaves a horizontal gap between the image and the text, sized by the large
                    // spacer literal.
                    Spacer(
                        modifier = Modifier.width(
                            width = values.literals.spacerHeightLarge
                        )
                    )

                    // Stacks the title above the detail text. Both fill the remaining width of the
                    // header row, so long strings wrap rather than push past the card edge.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    )
                    {
                        // The title string is looked up twice, once for the content description
                        // and once for the visible text. If one key is changed, the other must be
                        // changed with it or screen readers will announce different wording.
                        TMText(
                            modifier = Modifier
                                .semantics(
                                    mergeDescendants = false,
                                    properties = NumberLookupPremiumTitleSemantics
                                )
                                .fillMaxWidth()
                                .semanticModifier(
                                    contentDescription = languageService.getFormattedString(key = R.string.scam_shield_call_detail_premium_title),
                                    testTag = "scam_shield_call_detail_text_upgrade_to_scam_shield_premium"
                                ),
                            text = languageService.getFormattedString(key = R.string.scam_shield_call_detail_premium_title),
                            style = footnoteTextStyle,
                            color = colours.text.divider
                        )

                        // The vertical `xSmall` padding, applied after `fillMaxWidth`, separates
                        // the detail text from the title above and the spacer below.
                        TMText(
                            modifier = Modifier
                                .semantics(
                                    mergeDescendants = false,
                                    properties = NumberLookupPremiumDetailsSemantics
                                )
                                .fillMaxWidth()
                                .padding(
                                    vertical = values.paddings.xSmall
                                )
                                .semanticModifier(
                                    contentDescription = languageService.getFormattedString(key = R.string.scam_shield_call_detail_premium_detail),
                                    testTag = "scam_shield_call_detail_text_unlock_premium_details"
                                ),
                            text = languageService.getFormattedString(key = R.string.scam_shield_call_detail_premium_detail),
                            style = smallTextStyle,
                            color = colours.text.divider
                        )

                    }

                }

                // Separates the header row from the button.
                Spacer(
                    modifier = Modifier.height(
                        height = values.literals.spacerHeightMedium
                    )
                )

                // Keyed on `handleAction`, the click handler is created once and reused on later
                // recompositions until a different `handleAction` instance is passed in.
                val buttonClickAction: () -> Unit = remember(handleAction) {
                    NumberLookupUpgradeToPremiumClickAction(handleAction)
                }

                // Modifier order shapes the button. `fillMaxWidth` followed by `wrapContentSize`
                // lets the row shrink to its text and sit centred within the full width. Because
                // `clickable` and `border` come after that, the tap target and the rounded outline
                // cover only the wrapped text area plus its inner padding. The small top and
                // bottom padding applied before the wrap lies outside the tappable area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = values.paddings.small, bottom = values.paddings.small)
                        .wrapContentSize()
                        .clickable(
                            onClick = buttonClickAction
                        )
                        .border(
                            width = values.literals.borderWidth,
                            color = colours.screenBackground.border,
                            shape = RoundedCornerShape(
                                values.literals.cornerRadius,
                                values.literals.cornerRadius,
                                values.literals.cornerRadius,
                                values.literals.cornerRadius
                            )
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                )
                {
                    // The inner padding sets the button's size around the label, and the label's
                    // text is reused as its content description for screen readers.
                    TMText(
                        modifier = Modifier
                            .padding(
                                horizontal = values.paddings.small,
                                vertical = values.paddings.xSmall
                            )
                            .align(Alignment.CenterVertically)
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(key = R.string.scam_shield_call_detail_premium_button_upgrade_now),
                                testTag = "scam_shield_call_detail_text_upgrade_now"
                            ),
                        text = languageService.getFormattedString(key = R.string.scam_shield_call_detail_premium_button_upgrade_now),
                        style = labelTextStyle,
                        color = colours.text.divider
                    )
                }

                // Adds extra space below the button on top of the outer row's bottom padding.
                Spacer(
                    modifier = Modifier.height(
                        height = values.literals.spacerHeightLarge
                    )
                )

            }
        }
}
