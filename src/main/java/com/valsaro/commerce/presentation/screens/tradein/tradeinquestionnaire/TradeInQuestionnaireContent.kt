/*
 * Builds the trade-in questionnaire screen and its bottom action buttons from view model state.
 * TradeInQuestionnaireContent reads two Compose State holders during composition and passes their
 * values, the quote, clear and up-navigation callbacks and a caller-supplied content slot to
 * tradeInQuestionnaireScreen. TradeInQuestionnaireButtonsContent is itself a composable function
 * value: after loading it lays out a primary continue button and a tertiary clear-and-continue
 * button. Each button has its own semantics block and a click action built from the view model and
 * a navigation callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

/**
 * Takes State holders rather than plain values, so that .value is read inside invoke and not when
 * the object is constructed.
 */
internal class TradeInQuestionnaireContent(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val uiState: State<TradeInQuestionnaireScreenState>,
    private val isContinueButtonEnabled: State<Boolean>,
    private val updateQuoteAction: () -> Unit,
    private val clearQuestionsAction: () -> Unit,
    private val navigateUp: () -> Unit
) {
    /**
     * Reading both .value properties here, inside a composable, subscribes this call to both
     * states. A change to either one recomposes it with the new values.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) =
        tradeInQuestionnaireScreen(
            viewModel = viewModel,
            uiState = uiState.value,
            isContinueButtonEnabled = isContinueButtonEnabled.value,
            updateQuoteAction = updateQuoteAction,
            clearQuestionsAction = clearQuestionsAction,
            content = content,
            navigateUp = navigateUp
        )
}

// Bottom action buttons, shown once the questionnaire has loaded
internal class TradeInQuestionnaireButtonsContent(
    private val uiState: TradeInQuestionnaireScreenState,
    private val languageService: LanguageService,
    private val isContinueButtonEnabled: Boolean,
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit,
    private val clearAndContinue: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While loading, nothing is emitted at all, so no space is reserved for the buttons.
        if (!uiState.isLoading) { // Show UI only when loading is finished
            // The column paints the theme's primary background colour, with a rectangular shape,
            // behind both buttons.
            Column(
                modifier =
                    Modifier
                        .background(
                            LocalTWTheme.current.currentColours.background.primary,
                            RectangleShape
                        ),
                verticalArrangement = Arrangement.c,
                horizontalAlignment = Alignment.m
            ) {
                val continueText = languageService.getFormattedString(R.string.continue_string)
                // Only this button depends on isContinueButtonEnabled. It fills the width minus
                // the standard horizontal padding on each side, and its semantics are not merged
                // with those of its children.
                TMOPrimaryButton(
                    text = continueText,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = TWValues.literals.horizontalPadding,
                                end = TWValues.literals.horizontalPadding
                            ).semantics(mergeDescendants = false, properties = ContinueButtonSemantics),
                    enabled = isContinueButtonEnabled,
                    onClick = ContinueButtonAction(viewModel, navigateToNextScreen)
                )

                val clearAndContinueText =
                    languageService.getFormattedString(R.string.my_device_is_in_good_condition)
                // This button has no enabled flag, so it stays clickable whatever the value of
                // isContinueButtonEnabled. It takes its own alignment in the column instead of
                // stretching to full width like the continue button.
                TMOTertiaryButtonWithChevron(
                    text = clearAndContinueText,
                    size = TMOTertiaryButtonSize.LARGE,
                    colorSchemeTMO = TMOTertiaryButtonColorScheme.MONOCHROME,
                    modifier =
                        Modifier
                            .semantics(mergeDescendants = false, properties = ClearButtonSemantics)
                            .align(Alignment.n),
                    animateAnswer = true,
                    onClick = ClearAndContinueAction(viewModel, clearAndContinue)
                )
            }
        }
    }
}
