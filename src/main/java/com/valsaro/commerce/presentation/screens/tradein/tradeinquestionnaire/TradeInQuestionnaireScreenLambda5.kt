/*
 * Renders the scrollable body of the trade-in questionnaire in a full-width column: a loading
 * shimmer while uiState.isLoading is true, otherwise the optional error banner, the device
 * condition questions, a spacer and a localized markdown subtitle. The state, banner, view model
 * and language service are fixed at construction and read on each invocation. A link click in the
 * subtitle sends one click event through the view model's analytics manager.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.core.designsystem.theme.TMOTheme

internal class TradeInQuestionnaireScreenLambda5(private val uiState: TradeInQuestionnaireScreenState, private val optionalErrorBanner: @Composable (() -> Unit)?, private val viewModel: TradeInQuestionnaireViewModel, private val languageService: LanguageService) {
    @Composable
    public operator fun invoke() {
        // rememberScrollState keeps the scroll position across recompositions, so the column does
        // not jump back to the top when state changes.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {

            // Loading replaces the whole body, so the banner, questions and subtitle are drawn
            // only once isLoading is false.
            if (uiState.isLoading) CommerceDefaultShimmer()
            else {

                // A null banner draws nothing, because the safe call skips the invoke.
                optionalErrorBanner?.invoke()
                // The same uiState and view model given to this class are passed on, so the
                // questions render from the state this body was built with.
                deviceConditionQuestions(
                    uiState = uiState,
                    viewModel = viewModel
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The subtitle is focusable and gets its semantics from
                // TradeInQuestionnaireScreenLambda1, with mergeDescendants set to false; padding
                // is applied after semantics.
                MarkdownText(
                    markdownText = languageService.getFormattedString(R.string.trade_in_conditions_subtitle),
                    modifier = Modifier.focusable().semantics(mergeDescendants = false) { TradeInQuestionnaireScreenLambda1(this) }.padding(start = 24.dp, end = 24.dp),
                    style = getLargeAltTextStyle(),
                    color = TMOTheme.colorScheme.text.primary,
                    linkColor = TMOTheme.colorScheme.text.primary,
                    onLinkClicked = {

                        // Reports the click on the qualifying conditions link
                        with(viewModel) {
                            // The device name comes from the view model when the click happens,
                            // not from uiState.
                            this.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackClickEvent(
                                "Learn More About Qualifying Conditions",
                                "Learn More About Qualifying Conditions",
                                "Trade-In : Damaged Device Conditions",
                                pageName = "Trade-In : Damaged Device Conditions",
                                additionalProperties = mapOf(
                                    "tool_name" to "Device Trade-In",
                                    "trade_in_device_name" to this.tradeInDeviceName
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
