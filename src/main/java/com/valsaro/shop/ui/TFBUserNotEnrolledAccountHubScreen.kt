/*
 * Renders a screen for a user who is not enrolled: a title, a paragraph of styled text holding one
 * tappable sign-up span, and a full-width primary button. Both interactive parts report only
 * through the onEvent callback, sending OnClickSignUpInTFBUserExp or
 * OnClickViewAccountInTFBUserExp. The screen keeps no state of its own beyond its scroll position.
 * Strings come from the language service, and colours and spacing come from the theme composition
 * locals, all read during composition inside TWThemeWrapper.
 */
package com.valsaro.shop.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.shop.ShopEvent

@Composable
fun TFBUserNotEnrolledAccountHubScreen(
    onEvent: (ShopEvent) -> Unit,
) {
    val twValues = LocalTWValues.current
    val languageService = LocalLanguageService.current
    TWThemeWrapper {
        // The theme padding is applied before safeDrawingPadding, so it sits outside the
        // system-bar insets. verticalScroll comes last, so the content scrolls inside the padded,
        // inset area.
        Column(
            modifier = Modifier
                .padding(
                    start = twValues.paddings.large,
                    top = twValues.paddings.xLarge,
                    end = twValues.paddings.large,
                    bottom = twValues.paddings.xLarge
                )
                .safeDrawingPadding()
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.margins.large)
            )
            // The contentDescription is a fixed identifier rather than a localized string, so it
            // stays the same in every language.
            TWText(
                text = languageService.getFormattedString(R.string.me_non_eligible_user_title),
                modifier = Modifier.semanticModifier(contentDescription = "me_non_eligible_user_title_text"),
                style = getSubtitleTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
                ),
                textAlign = TextAlign.Start,
            )
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.margins.xxSmall)
            )
            //link
            val text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
                    )
                ) {
                    // The two newlines leave a blank line between the subtitle and the following
                    // eligibility sentence, all within one text block.
                    append("${languageService.getFormattedString(R.string.me_non_eligible_user_subtitle)}\n\n")
                }
                withStyle(
                    SpanStyle(
                        color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
                    )
                ) {
                    // The trailing space separates this sentence from the clickable span that
                    // follows, and it stays outside the annotation.
                    append("${languageService.getFormattedString(R.string.eligibility_exist_in_tfb)} ")
                }
                // Every character appended from here until pop() carries the SignUp annotation,
                // including the trailing space after the sign-up text.
                pushStringAnnotation(
                    tag = "SignUp",
                    annotation = "SignUp"
                )
                // The default text colour is the only visual difference between the clickable
                // span and the surrounding accentBorderThick text.
                withStyle(
                    SpanStyle(
                        color = LocalTWTheme.current.currentColours().darkBorderThick.defaultText,
                    )
                ) {
                    append("${languageService.getFormattedString(R.string.me_non_eligible_user_sign_up)} ")
                }
                // Closing the annotation here keeps the final sentence from being clickable.
                pop()
                withStyle(
                    SpanStyle(
                        color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
                    )
                ) {
                    append("${languageService.getFormattedString(R.string.link_devices_without_online_account_tfb_user)}")
                }
            }
            // onClick receives the character offset that was tapped. A tap anywhere outside the
            // annotated range, for example on the subtitle, finds no annotation and does nothing.
            ClickableText(
                text = text,
                modifier = Modifier,
                onClick = remember(text, onEvent) {
                    { offset: Int ->
                        val button =
                            text.getStringAnnotations(tag = "SignUp", start = offset, end = offset).firstOrNull()
                        when {
                            button != null -> {
                                onEvent(ShopEvent.OnClickSignUpInTFBUserExp)
                            }
                        }
                    }
                },
            )
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // The button's contentDescription is likewise a fixed identifier rather than localized
            // text.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.me_non_eligible_user_view_account_button),
                modifier = Modifier.fillMaxWidth(1f),
                contentDescription = "me_non_eligible_user_view_account_button",
                onClick = remember(onEvent) {
                    {
                        onEvent(ShopEvent.OnClickViewAccountInTFBUserExp)
                    }
                },
            )
        }
    }

}
