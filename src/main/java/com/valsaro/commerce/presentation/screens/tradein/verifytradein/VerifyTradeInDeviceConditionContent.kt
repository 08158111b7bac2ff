/*
 * Draws the trade-in device condition step: an optional loading spinner, then either a shimmer
 * placeholder or a scrollable column of content. The column stacks, in order, an optional error
 * banner, the editable device card, a surface section, the condition questions, yes/no buttons, a
 * "no trade-in device" button, a title, the FAQ markdown and a quote error label. Everything shown
 * is read from uiState. Condition choices and the questions click go to the caller's callbacks,
 * while analytics events go to the view model. Labels come from getFormattedString called on a
 * LanguageService that may be null.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.reusable.LoadingSpinner
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.components.toAnnotatedString
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

/**
 * The spinner check and the shimmer-or-content branch are independent, so either one can appear
 * alongside the spinner.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod")
@Composable
fun VerifyTradeInDeviceConditionContent(
    uiState: VerifyTradeInDeviceUiState,
    modifier: Modifier,
    optionalErrorBanner: (@Composable () -> Unit)?,
    viewModel: VerifyTradeInViewModel,
    languageService: LanguageService?,
    onGoodConditionSelected: () -> Unit,
    onNotGoodConditionSelected: () -> Unit,
    onHaveTradInQuesClick: (model: String) -> Unit,
) {
    // This sits outside the isLoading branch, so while a yes click is being processed the spinner
    // is emitted alongside the shimmer or the full content.
    if (uiState.isYesConditionClickedLoading) {
        LoadingSpinner()
    }

    // While isLoading is true only the shimmer is composed, so none of the buttons or callbacks
    // below exist until loading ends.
    if (uiState.isLoading) {
        CommerceDefaultShimmer()
    } else {
        // The scroll state is remembered inside this branch, so it is kept across recompositions
        // but dropped whenever isLoading turns true and the column leaves composition.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner is only drawn when the caller passes one, and it always sits at the top
            // of the scrolled content.
            optionalErrorBanner?.invoke()

            // The device card appears only when tradeInDevice is non-null. Its padding combines
            // the product horizontal padding with section spacing above and below.
            uiState.tradeInDevice?.let {
                EditableTradeInDevice(
                    data = it.productData,
                    state = uiState,
                    values =
                        PaddingValues(
                            horizontal = LocalTWValues.current.literals.productHorizontalPadding,
                            vertical = TMOTheme.spacingScheme.sectionSpacing,
                        ),
                )
            }

            // The caller's modifier is applied to this Surface as well as to the outer scrolling
            // column.
            Surface(
                modifier = modifier,
                color = TMOTheme.colorScheme.surface.background,
            ) {
                // This section receives the view model and language service directly, not
                // callbacks.
                VerifyTradeInDeviceConditionSurfaceContent(
                    uiState = uiState,
                    viewModel = viewModel,
                    languageService = languageService,
                )
            }

            // The remaining items share the screen horizontal padding and are start-aligned,
            // except the tertiary button, which centers itself.
            Column(
                modifier = Modifier.padding(horizontal = LocalTWValues.current.literals.screenHorizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each condition is passed as its toString result, so that text is exactly what
                // the questions list receives.
                TradeInDeviceQuestions(
                    uiState.conditions.map { it.toString() },
                    modifier =
                        Modifier.padding(
                            top = TMOTheme.spacingScheme.sectionSpacing,
                        ),
                )

                // The yes/no buttons are shown only after the screen content is loaded, even
                // though their labels come from string resources rather than from that content.
                uiState.verifyTradeInDeviceScreenAemContent?.let {
                    YesNoButtons(
                        onPositiveButtonClicked = onGoodConditionSelected,
                        onNegativeButtonClicked = onNotGoodConditionSelected,
                        positiveButtonText =
                            languageService.getFormattedString(R.string.trade_in_device_condition_button_yes_label),
                        negativeButtonText =
                            languageService.getFormattedString(R.string.trade_in_device_condition_button_no_label),
                        modifier =
                            Modifier.padding(
                                vertical = TMOTheme.spacingScheme.itemSpacing,
                            ),
                    )
                }

                // On click, the caller receives the device's model name, or an empty string when
                // the device or its model is missing. The questions-click event is logged after
                // that callback returns.
                TMOTertiaryButtonWithChevron(
                    text =
                        languageService.getFormattedString(R.string.trade_in_device_condition_i_dont_have_trade_in_device_button),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    size = TMOTertiaryButtonSize.LARGE,
                    colorScheme = TMOTertiaryButtonColorScheme.MONOCHROME,
                    onClick = {
                        onHaveTradInQuesClick.invoke(
                            uiState.tradeInDevice
                                ?.productData
                                ?.modelName
                                .orEmpty(),
                        )
                        viewModel.logEventForHaveTradeInQuestionsClicked()
                    },
                    enabled = true,
                )

                Spacer(Modifier.size(TMOTheme.spacingScheme.itemSpacing))

                TWText(
                    text =
                        languageService.getFormattedString(R.string.trade_in_device_condition_description_title),
                    style = TMOTheme.typeScheme.title,
                    color = LocalTWTheme.current.currentColours.text.primary,
                )

                Spacer(Modifier.size(TMOTheme.spacingScheme.small))

                // Only link clicks trigger logging. The clicked link itself is not passed on, and
                // any link in the FAQ string logs the same event.
                MarkdownText(
                    modifier =
                        Modifier.semantics {
                            // The content description is the plain text of the annotated form of
                            // the FAQ string, not the raw string handed to MarkdownText.
                            contentDescription =
                                toAnnotatedString(
                                    languageService.getFormattedString(R.string.trade_in_device_condition_faq),
                                    null,
                                ).text
                        },
                    text =
                        languageService.getFormattedString(R.string.trade_in_device_condition_faq),
                    style = TMOTheme.typeScheme.body,
                    linkColor =
                        TMOTheme.colorScheme.text.link,
                    textColor = LocalTWTheme.current.currentColours.text.primary,
                    onLinkClicked = {
                        viewModel.logEventForOnSeeFaqClicked()
                    },
                )

                // The label needs both hasQuoteError and a non-null quoteErrorLabel from the
                // loaded content. If either is missing, no error text is drawn.
                if (uiState.hasQuoteError) {
                    uiState.verifyTradeInDeviceScreenAemContent?.quoteErrorLabel?.let {
                        // This uses Material Text with the theme error color and label style,
                        // unlike the TWText title above.
                        Text(
                            text = it,
                            color = TMOTheme.colorScheme.text.error,
                            modifier =
                                Modifier.padding(
                                    top = TMOTheme.spacingScheme.itemSpacing,
                                ),
                            style = TMOTheme.typeScheme.label,
                        )
                    }
                }
            }
        }
    }
}
