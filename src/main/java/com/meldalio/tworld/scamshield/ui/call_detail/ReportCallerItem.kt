/*
 * Draws the report-caller action on the call detail list as a full-width outlined button inside a
 * padded column. Its label switches on uiState.isReported, while its accessibility description
 * always uses the report-caller string. Pressing it sends ReportCallerBottomSheetVisible(true)
 * through handleAction, so showing the bottom sheet is left to whoever handles that event; the
 * button sends it whether or not the caller is already reported.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Implements the no-argument LazyItemScope content lambda, so an instance can serve as a single
 * item of a lazy list; the scope argument is not used.
 */
private class ReportCallerItem(
    private val values: TWValues,
    private val uiState: ScamShieldCallDetailState,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Padding is given positionally as start, top and end, so the bottom padding keeps its
        // default of zero.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    values.paddings.large,
                    values.paddings.xLarge,
                    values.paddings.large,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The test tag gives UI tests a stable handle on this button.
            TWOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        contentDescription =
                            languageService.getFormattedString(R.string.scam_shield_call_detail_report_caller)
                    }
                    .padding(values.paddings.small)
                    .semanticModifier(
                        testTag = "scam_shield_call_detail_button_report_caller"
                    ),
                text = if (uiState.isReported) languageService.getFormattedString(2132024359) else languageService.getFormattedString(
                    R.string.scam_shield_call_detail_report_caller
                ),
                onClick = {
                    handleAction(
                        ScamShieldCallDetailEvent.ReportCallerBottomSheetVisible(
                            true
                        )
                    )
                }
            )
        }
    }
}
