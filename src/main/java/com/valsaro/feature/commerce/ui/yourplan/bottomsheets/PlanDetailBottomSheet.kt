/*
 * Shows a plan's name and description in a modal bottom sheet that opens fully expanded.
 * PlanDetailBottomSheet owns the sheet state and hosts BottomSheetContent. BottomSheetContent lays
 * out a localized header with a close button, the plan name, the description passed as an
 * "HTML"-typed text model, and two localized section labels. The sheet's own dismiss gesture and
 * the close button both call the same onDismissRequest, so the caller is expected to stop
 * composing the sheet when it fires.
 */
package com.valsaro.feature.commerce.ui.yourplan.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.feature.commerce.R

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanDetailBottomSheet(
    displayName: String,
    planDescription: String,
    onDismissRequest: () -> Unit,
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height, and
    // dragging it down hides it with no half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The top padding keeps a gap between the expanded sheet and the top edge of the window.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier =
        Modifier
            .padding(top = TWValues.Default.literal.edgePadding),
        sheetState = sheetState,
    ) {
        BottomSheetContent(displayName, planDescription, onDismissRequest)
    }
}

/**
 * Content is stacked top-down and aligned to the start edge, with horizontal edge padding on both
 * sides.
 */
@Composable
internal fun BottomSheetContent(
    displayName: String,
    planDescription: String,
    onDismissRequest: () -> Unit,
) {
    // The language service is read once from the composition local and reused for every localized
    // string below.
    val languageService = LocalLanguageService.current
    Column(
        modifier =
        Modifier
            .padding(horizontal = TWValues.Default.literal.edgePadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A Box lets the header text and the close button share one full-width row. The text is
        // pinned to the start and the button to the end, both vertically centred.
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = TWValues.Default.literal.bottomPadding),
        ) {
            TWText(modifier = Modifier.align(Alignment.CenterStart), style = getBodyTextStyle(), text = getFormattedString(languageService, R.string.plan_details_bottomsheet_header_text))

            IconButton(
                onClick = onDismissRequest,
                modifier =
                Modifier
                    .align(Alignment.CenterEnd),
            ) {
                // The localized content description gives the close button an accessible label,
                // since the icon has no visible text.
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = getFormattedString(languageService, R.string.icon_tmo_close),
                    modifier =
                    Modifier.padding(
                        end = TWValues.Default.literal.iconEndPadding,
                        bottom = TWValues.Default.literal.bottomPadding,
                    ),
                )
            }
        }
        Spacer(Modifier.height(TWValues.Default.literal.titleSpacing))
        // This text uses the theme's primary text colour, and its semantics repeat displayName as
        // the content description.
        TWText(
            text = displayName,
            style = getMediumAltTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier =
            Modifier.semantics {
                contentDescription = displayName
            },
        )
        Spacer(Modifier.height(TWValues.Default.literal.titleSpacing))
        // The fully qualified name separates this component from the imported TWText, which has a
        // different signature. The theme colour is converted to a hex string because the TextStyle
        // model takes the colour in that form.
        com.valsaro.core.ui.components.TWText(
            modifier = Modifier.fillMaxWidth(),
            textModel =
            Text(
                TextStyle(
                    font = TMTFonts.regular16Font,
                    textColor = colorToHex(LocalTWTheme.current.currentColours.text.primary),
                ),
                "HTML",
                planDescription,
            ),
        )
        // sectionSpacing, rather than titleSpacing, separates the description from the label group
        // below.
        Spacer(Modifier.height(TWValues.Default.literal.sectionSpacing))
        TWText(
            text =
            getFormattedString(
                languageService,
                R.string.plan_details_bottomsheet_line_details_header,
            ),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier =
            Modifier.semantics {
                // The semantics block looks up the same string resource again, so the spoken label
                // matches the visible text.
                contentDescription =
                    getFormattedString(
                        languageService,
                        R.string.plan_details_bottomsheet_line_details_header,
                    )
            },
            style = getLabelTextStyle(),
        )
        Spacer(Modifier.height(TWValues.Default.literal.sectionSpacing))
        TWText(
            text =
            getFormattedString(
                languageService,
                R.string.plan_details_bottomsheet_line_holding_header,
            ),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier =
            Modifier.semantics {
                // As with the previous label, the content description repeats the visible
                // localized header.
                contentDescription =
                    getFormattedString(
                        languageService,
                        R.string.plan_details_bottomsheet_line_holding_header,
                    )
            },
            style = getLabelTextStyle(),
        )

        // bottomSpacing leaves room below the last label so it does not sit against the bottom of
        // the sheet.
        Spacer(Modifier.height(TWValues.Default.literal.bottomSpacing))
    }
}
