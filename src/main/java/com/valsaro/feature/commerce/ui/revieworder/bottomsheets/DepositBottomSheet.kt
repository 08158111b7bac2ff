/*
 * Shows a full-height modal sheet that explains a deposit charge, with a heading, a close icon and
 * a markdown description whose link starts a call request. DepositBottomSheet owns the sheet state
 * and passes both callbacks down to DepositContent. Both the close icon and the sheet's own
 * dismissal go through onDismissRequest, so the caller decides when the sheet leaves composition.
 * Tapping the link emits ReviewOrderEvent.OnDepositQueryCallClick with a localized phone number
 * string and the current Android context.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.captionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.toAnnotatedString
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

/**
 * Stays composed until the caller stops calling it, normally from inside onDismissRequest, because
 * ModalBottomSheet only reports dismissal and does not remove itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepositBottomSheet(
    onEvent: (ReviewOrderEvent) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height instead
    // of first stopping at a half-height position.
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This fires when the user swipes the sheet down or taps outside it, and it uses the same
    // callback as the close icon.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = bottomSheetState,
        containerColor = LocalTWTheme.current.currentColours.background.primary
    ) {
        // Both callbacks are passed through unchanged, so the content holds no state of its own.
        DepositContent(onDismissRequest = onDismissRequest, onEvent = onEvent)
    }
}

@Composable
private fun DepositContent(
    onDismissRequest: () -> Unit,
    onEvent: (ReviewOrderEvent) -> Unit,
) {

    // Every visible string, including the phone number in the call event, is resolved through this
    // service.
    val languageService = LocalLanguageService.current
    // The context is captured during composition so that the link callback, which runs later, can
    // put it in the event.
    val context = LocalContext.current
    // The background uses the same theme colour as the sheet's containerColor, so the content
    // blends with the sheet.
    Box(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.primary, RectangleShape)
    ) {

        // Only the start, end and bottom are padded, so the heading row sits at the top edge of
        // the content.
        Column(
            Modifier.padding(
                start = TWValues.literals.colorV,
                end = TWValues.literals.colorV,
                bottom = TWValues.literals.colorV
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Heading
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Inside the full-width Box, the title is pinned to the start and the close button
                // to the end of the same row.
                TWText(
                    text = languageService.getFormattedString(R.string.dtss_why_we_charge_a),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = captionAltTextStyle
                )

                // The close button calls onDismissRequest directly rather than animating the sheet
                // state closed first.
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    // The localized content description makes the icon-only button readable by
                    // accessibility services.
                    Icon(
                        painter = iconPainter(icon = TMOIcon.CLOSE_OUTLINED),
                        contentDescription = languageService.getFormattedString(R.string.dctx_close),
                        modifier = Modifier.padding(
                            end = TWValues.literals.spaceEnd,
                            bottom = TWValues.literals.spaceBottom
                        )
                    )
                }
            }

            // Description
            MarkdownText(
                text = languageService.getFormattedString(R.string.dtss_content_1),
                modifier = Modifier.semantics {
                    // Screen readers get the plain text of the string after toAnnotatedString
                    // processes it, so markdown markup is not read aloud.
                    contentDescription = toAnnotatedString(
                        languageService.getFormattedString(R.string.dtss_content_1),
                        null,
                        null
                    ).text
                },
                style = labelTextStyle,
                textColor = TMOTheme.colorScheme.text.secondary,
                onLinkClicked = {
                    onEvent(
                        ReviewOrderEvent.OnDepositQueryCallClick(
                            phoneNumber = languageService.getFormattedString(R.string.dtss_call_990),
                            context = context
                        )
                    )
                }
            )

        }


    }
}
