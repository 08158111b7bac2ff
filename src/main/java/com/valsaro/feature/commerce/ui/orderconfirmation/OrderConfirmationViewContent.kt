/*
 * Lays out the lower part of the order confirmation screen: a "what happens next" heading, then a
 * list of reminder strings, then, only for the eSIM journey, two tappable rows. Nothing is
 * navigated here. Each row resolves a localized string when tapped and sends it through onEvent
 * inside an OrderConfirmationEvent, so the caller decides what the tap does.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.TWOrderedList
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

@Composable
internal fun OrderConfirmationViewContent(
    values: TWValues,
    languageService: LanguageService?,
    makeSureList: List<String>,
    aalJourneyType: AALJourneyType,
    onEvent: (OrderConfirmationEvent) -> Unit,
) {
    // Start, end and bottom padding use xLarge while the top uses small, so the block sits close
    // to whatever is drawn above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = values.paddings.xLarge,
                top = values.paddings.small,
                end = values.paddings.xLarge,
                bottom = values.paddings.xLarge
            )
    ) {
        // The same a11y string is both the visible text and the content description.
        // mergeDescendants false keeps this node's description on its own instead of merging it
        // into a parent.
        TWText(
            modifier = Modifier
                .padding(
                    top = TWValues.Default.literals.verticalSpacing,
                    bottom = TWValues.Default.literals.verticalSpacing
                )
                .semantics(mergeDescendants = false) {
                    contentDescription =
                        languageService.getFormattedString(R.string.aal_what_happens_next_a11y)
                },
            text = languageService.getFormattedString(R.string.aal_what_happens_next_a11y),
            textStyle = getButtonTextStyle(),
            color = LocalTWTheme.current.currentColours().textColours.primary
        )
        // The reminder strings go to TWOrderedList as given, in the caller's order, styled as
        // labels.
        TWOrderedList(makeSureList, getLabelTextStyle())

        // For any journey type other than ESIM, the column ends after the list, so neither FAQ row
        // nor the divider is composed.
        if (aalJourneyType == AALJourneyType.ESIM) {
            Spacer(modifier = Modifier.height(TWValues.Default.literals.sectionSpacing))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The header is resolved at tap time, not at composition, and travels
                        // inside the event for whoever handles it.
                        val header = languageService.getFormattedString(R.string.aal_esim_faq_header)
                        onEvent(OrderConfirmationEvent.OnDidNotReceiveNotification(header))
                    }
                    .padding(top = values.paddings.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all the width left over by the icon, which keeps the
                // arrow at the row's end. Both eSIM rows carry the "headerText" tag, so a test
                // lookup by that tag matches two nodes.
                TWText(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            contentDescription =
                                languageService.getFormattedString(R.string.aal_esim_order_confirmation_header)
                        }
                        .testTag("headerText"),
                    text = languageService.getFormattedString(R.string.aal_esim_order_confirmation_header),
                    textStyle = getHintTextStyle(),
                    textAlign = TextAlign.Start,
                    color = LocalTWTheme.current.currentColours().textColours.primary
                )

                // A null description marks the arrow as decorative, since the row's text already
                // names the action.
                Icon(
                    painter = painterResource(id = R.drawable.ic_parallel_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .size(TWValues.Default.literals.iconSize)
                )
            }
            // Separates the notification row from the FAQ row, with vertical spacing on both
            // sides.
            TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.literals.verticalSpacing))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The payload here is the FAQ header description string, which differs
                        // from the FAQ description this row displays.
                        onEvent(
                            OrderConfirmationEvent.OnViewESimFaq(
                                languageService.getFormattedString(R.string.aal_esim_faq_header_desc)
                            )
                        )
                    }
                    .padding(top = values.paddings.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TWText(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            // As in the row above, the content description is the same string that
                            // is displayed, so screen readers read exactly what is shown.
                            contentDescription =
                                languageService.getFormattedString(R.string.aal_esim_faq_desc)
                        }
                        .testTag("headerText"),
                    text = languageService.getFormattedString(R.string.aal_esim_faq_desc),
                    textStyle = getHintTextStyle(),
                    textAlign = TextAlign.Start,
                    color = LocalTWTheme.current.currentColours().textColours.primary
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_parallel_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(TWValues.Default.literals.iconSize)
                )
            }
        }

    }
}
