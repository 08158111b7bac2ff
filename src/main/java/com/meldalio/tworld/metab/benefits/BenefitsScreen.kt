/*
 * Draws the benefits section of the Me tab from a BenefitsState and reports taps through the
 * onEvent callback. BenefitsScreen places a header text above a clickable card, and the card's
 * content is benefitsWidget, which lays out a label, an icon and a description in a single Row. A
 * tap on the card sends OnDeeplinkClicked carrying the state's benefitDeepLink. All visible and
 * accessibility texts come from the current language service, and colours and spacing come from
 * the theme and value locals.
 */
package com.meldalio.tworld.metab.benefits

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun BenefitsScreen(
    state: BenefitsState,
    onEvent: (BenefitsEvent) -> Unit
) {
    val languageService = LocalLanguageService.current

    TWText(
        // string resource id of the benefits widget header
        text = languageService.getFormattedString(2132023129),
        modifier = Modifier
            .padding(top = LocalTWValues.current.literals.widgetHeaderTopPadding)
            .semanticModifier(testTag = "benefits_widget_header"),
        style = getMediumAltTextStyle().copy(
            color = LocalTWTheme.current.currentColours().text.primary,
            textAlign = TextAlign.Start
        ),
    )
    // The whole card is the tap target; the widget inside has no click handling of its own.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalTWValues.current.literals.widgetTopPadding)
            .semanticModifier(testTag = "benefits_widget")
            .clickable {
                // The link is read when the tap happens, not at composition. It must be set by
                // then, because !! throws a NullPointerException while benefitDeepLink is still
                // null, as it is in the initial state before GetBenefits finishes.
                onEvent(BenefitsEvent.OnDeeplinkClicked(state.benefitDeepLink!!))
            },
        cornerRadius = LocalTWValues.current.cards.cornerRadius,
        content= { benefitsWidget() }
    )
}

@Composable
fun benefitsWidget() {
    // All four children sit side by side in this one Row, vertically centred. The Row spans the
    // full card width, with start, top and end padding but none at the bottom.
    Row(
        modifier = Modifier.fillMaxWidth(1f)
            .padding(
                start = LocalTWValues.current.literals.spacingStart,
                top = LocalTWValues.current.literals.spacingVertical,
                end = LocalTWValues.current.literals.spacingEnd
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label string doubles as its own content description, so screen readers read out the
        // same text that is shown.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_tab_widget_label),
            modifier = Modifier.fillMaxWidth(0.9f).semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.me_tab_widget_label),
                testTag = "benefits_widget_label"
            ),
            style = getCaptionAltTextStyle().copy(
                color = LocalTWTheme.current.currentColours.textColours.primary
            )
        )
        // The weighted Spacer takes whatever width the unweighted children leave, pushing
        // everything after it towards the end.
        Spacer(modifier = Modifier.weight(1f))
        // The icon reuses the label string as its content description instead of having a separate
        // one.
        Icon(
            painter = painterResource(id = R.drawable.login),
            contentDescription = LocalLanguageService.current.getFormattedString(key = R.string.me_tab_widget_label),
            modifier = Modifier.semanticModifier(testTag = "benefits_widget_icon"),
            tint = LocalTWTheme.current.currentColours.textColours.primary
        )

        // The description is also a child of the Row, so it sits after the icon rather than below
        // the label. Its padding is applied after the width fraction and semantics.
        TWText(
            text = LocalLanguageService.current.getFormattedString(key = R.string.me_tab_widget_desc),
            modifier = Modifier.fillMaxWidth(0.8f).semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(key = R.string.me_tab_widget_desc),
                testTag = "benefits_widget_description"
            )
                .padding(
                start = LocalTWValues.current.literals.spacingStart,
                top = LocalTWValues.current.literals.spacingTop,
                bottom = LocalTWValues.current.literals.spacingVertical
            ),
            style = getBodyTextStyle().copy(
                color = LocalTWTheme.current.currentColours.textColours.secondary,
                textAlign = TextAlign.Left
            )
        )

    }
}
