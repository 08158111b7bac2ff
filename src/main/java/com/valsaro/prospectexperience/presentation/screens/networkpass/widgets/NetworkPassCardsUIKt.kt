/*
 * Builds three help cards for the network pass home screen, each a shared heading followed by a
 * themed card, plus previews for them. Every card reads spacing, corners, colors and localized
 * strings from composition locals, and reports taps only by calling the onEvent callback with a
 * NetworkPassWidgetEvent, leaving whatever happens next to the caller. The contact and continue
 * cards share one layout of title, body and a full-width small primary button, while the try card
 * makes its whole gradient body the tap target. None of them holds state, so each recomposes
 * purely from those locals and the callback.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices.PIXEL_2_XL
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.prospectexperience.R

/**
 * Emits the heading and the card as two sibling nodes with no wrapping layout, so the caller's
 * layout decides how they stack. A tap on the button sends OnCallUsClicked carrying the current
 * Android context.
 */
@Composable
fun ContactUsUI(onEvent: (NetworkPassWidgetEvent) -> Unit) {
    // The heading text and its test tag are identical in all three cards, so only the card body
    // tells them apart in tests.
    headerWidget(
        LocalLanguageService.current.getFormattedString(R.string.need_more_help),
        "network_pass_home_header"
    )

    // Top padding separates the card from the heading and bottom padding from whatever the caller
    // places next. Both come from the shared size values rather than fixed dp.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.sizes.space12, bottom = LocalTWValues.current.sizes.space16),
        cornerRadius = LocalTWValues.current.corners.radius,
        backgroundColor = LocalTWTheme.current.colors.surface.card
    ) {
        // Inner padding insets the texts and the button from the card edge on all four sides.
        Column(
            Modifier.padding(LocalTWValues.current.sizes.space16)
        ) {

            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.pick_up_the_phone),
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_contact_widget_title"),
                style = getFootnoteAltTextStyle(),
                color = LocalTWTheme.current.colors.text.tertiary
            )
            // The gaps are space8 between title and body and space16 before the button, the same
            // spacing ContinueUI uses.
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space8))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.call_us),
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_contact_widget_body"),
                style = getSmallTextStyle(),
                color = LocalTWTheme.current.colors.text.tertiary,
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space16))

            // The context is read here during composition because LocalContext.current is a
            // composable read and cannot be called inside the onClick lambda. The lambda captures
            // it and hands it to the event.
            val context = LocalContext.current
            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.call_us_button),
                size = TMOPrimaryButtonSize.SMALL,
                contentDescription = "network_pass_home_contact_widget_cta",
                onClick = {
                    onEvent(NetworkPassWidgetEvent.OnCallUsClicked(context))
                }
            )
        }
    }
}

/**
 * This card has the same structure as ContactUsUI with different strings and tags. Its button
 * sends the argument-free OnContinueClicked, so the handler gets no context.
 */
@Composable
fun ContinueUI(onEvent: (NetworkPassWidgetEvent) -> Unit) {
    headerWidget(
        LocalLanguageService.current.getFormattedString(R.string.need_more_help),
        "network_pass_home_header"
    )

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.sizes.space12, bottom = LocalTWValues.current.sizes.space16),
        cornerRadius = LocalTWValues.current.corners.radius,
        backgroundColor = LocalTWTheme.current.colors.surface.card
    ) {
        Column(
            Modifier.padding(LocalTWValues.current.sizes.space16)
        ) {

            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.still_deciding),
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_continue_widget_title"),
                style = getFootnoteAltTextStyle(),
                color = LocalTWTheme.current.colors.text.tertiary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space8))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.turns_out_have_a_lot_questions),
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_continue_widget_card_body"),
                style = getSmallTextStyle(),
                color = LocalTWTheme.current.colors.text.tertiary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space16))

            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.continue_exploring),
                size = TMOPrimaryButtonSize.SMALL,
                contentDescription = "network_pass_home_continue_widget_cta",
                onClick = {
                    onEvent(NetworkPassWidgetEvent.OnContinueClicked)
                }
            )
        }
    }
}


/**
 * Unlike the other two cards this one has no button. The whole inner column is clickable and sends
 * OnTryClicked.
 */
@Composable
fun TryTMobileUI(onEvent: (NetworkPassWidgetEvent) -> Unit) {
    headerWidget(
        LocalLanguageService.current.getFormattedString(R.string.need_more_help),
        "network_pass_home_header"
    )

    // No backgroundColor is passed to the card. The visible fill comes from the vertical gradient
    // drawn by the inner column.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.sizes.space12, bottom = LocalTWValues.current.sizes.space16),
        cornerRadius = LocalTWValues.current.corners.radius
    ) {
        // The whole card body is one clickable, gradient-filled column
        Column(
            Modifier
                .background(Brush.verticalGradient(LocalTWTheme.current.colors.gradient.firstGradient))
                .semanticModifier(
                    contentDescription = LocalLanguageService.current
                        .getFormattedString(R.string.try_widget_card_description),
                    testTag = "network_pass_home_try_widget_card_cta",
                    role = Role.Button
                )
                .clickable {
                    // Modifier order matters here. The background is applied before clickable and
                    // padding, so the gradient covers the padded area. The semantics mark the
                    // column as one button with a localized description. Padding comes last, so
                    // the tap area includes the padding and only the content is inset.
                    onEvent(NetworkPassWidgetEvent.OnTryClicked)
                }
                .padding(LocalTWValues.current.sizes.space16),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This spacer adds to the column's own padding, so the icon starts space16 plus
            // space16 below the card's top edge.
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space16))

            // The icon has a fixed size of 160 dp tall by 120 dp wide. Color.Unspecified turns off
            // tinting, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(id = R.drawable.im_try_widget),
                contentDescription = "",
                modifier = Modifier
                    .height(160.dp)
                    .width(120.dp)
                    .semanticModifier(testTag = "network_pass_home_try_widget_icon"),
                tint = Color.Unspecified
            )

            // A wider gap of space24 sets the image apart from the text block below it.
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space24))
            // The text color is folded into the style through copy instead of a color argument.
            // textAlign centers wrapped lines, while the column's horizontal alignment only
            // centers each text block as a whole.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.try_widget_title),
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_try_widget_title"),
                textAlign = TextAlign.Center,
                style = getFootnoteAltTextStyle().copy(color = LocalTWTheme.current.colors.text.tertiary)
            )
            // The spacing follows the other cards: space8 between title and subtitle, then space16
            // before the longer body text.
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space8))
            TWText(
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_try_widget_subtitle"),
                text = LocalLanguageService.current.getFormattedString(R.string.go_puple_puple),
                style = getLabelTextStyle().copy(color = LocalTWTheme.current.colors.text.tertiary),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.space16))
            TWText(
                text = LocalLanguageService.current
                    .getFormattedString(R.string.go_ahead_and_try_it_and_see_the_world_with_new_eyes),
                modifier = Modifier.semanticModifier(testTag = "network_pass_home_try_widget_body"),
                textAlign = TextAlign.Center,
                style = getLargeBodyTextStyle().copy(color = LocalTWTheme.current.colors.text.tertiary)
            )
        }
    }
}

/**
 * Each preview passes a no-op onEvent, so taps in the preview do nothing.
 */
@Preview
@Composable
private fun ContactUsUIPreview() {
    ContactUsUI(onEvent = {})
}

@Preview
@Composable
private fun ContinueUIPreview() {
    ContinueUI(onEvent = {})
}

/**
 * This preview renders on the device given in the annotation rather than the default preview size.
 */
@Preview(device = PIXEL_2_XL)
@Composable
private fun TryTMobileUIPreview() {
    // Only this preview wraps its card in TWThemeWrapper, which supplies the theme locals the card
    // reads for its gradient and text colors.
    TWThemeWrapper {
        TryTMobileUI(onEvent = {})
    }
}
