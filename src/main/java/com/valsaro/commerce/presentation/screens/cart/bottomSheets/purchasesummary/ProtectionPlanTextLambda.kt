/*
 * Composable that renders the protection plan label from PurchaseSummaryState in the small body
 * typography. When the full label equals one specific branded string, it builds an annotated
 * string from the state's base text followed by its superscript text raised off the baseline. Any
 * other label is shown unchanged as plain text. Both branches set the accessibility description to
 * the full label, so screen readers hear the same words either way.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme

internal class ProtectionPlanTextLambda(
    private val state: PurchaseSummaryState,
    private val languageService: LanguageService,
) {
    @Composable
    operator fun invoke() {
        // The branded plan name is shown with its trailing part raised as superscript
        if (state.protectionPlanText ==
            "Protection<360>\u00ae"
        ) {
            TWAnnotatedText(
                modifier =
                    Modifier.semantics {
                        contentDescription = state.protectionPlanText
                    },
                text =
                    buildAnnotatedString {
                        // The base and superscript pieces are separate state fields, not split
                        // from protectionPlanText here, so together they must spell that label for
                        // the display and the description to agree.
                        append(state.protectionPlanBaseText)
                        // BaselineShift(0.5f) is the same shift as BaselineShift.Superscript.
                        withStyle(
                            style =
                                SpanStyle(
                                    baselineShift = BaselineShift(0.5f),
                                ),
                        ) {
                            append(state.protectionPlanSuperScriptText)
                        }
                    },
                style = TMOTheme.typography.bodySmall,
            )
        } else {
            TWText(
                modifier =
                    Modifier.semantics {
                        contentDescription = state.protectionPlanText
                    },
                text = state.protectionPlanText,
                style = TMOTheme.typography.bodySmall,
            )
        }
    }
}
