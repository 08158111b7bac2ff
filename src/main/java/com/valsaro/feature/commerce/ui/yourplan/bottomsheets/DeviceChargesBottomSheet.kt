/*
 * Shows a fully expanded modal bottom sheet of fixed, localized text about device charges, with a
 * title row, a subtitle, and two body paragraphs separated by a section heading.
 * DeviceChargesBottomSheet owns the sheet state and hosts BottomSheetContent, and both pass the
 * caller's onDismissRequest down unchanged. The sheet stays on screen for as long as the caller
 * keeps composing it, so closing it is the caller's job. Every string and colour comes from
 * composition locals, so the sheet must be composed under a tree that provides the language
 * service and the theme.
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.headerTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.sectionTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

/**
 * Modal bottom sheet with the device charges information.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceChargesBottomSheet(onDismissRequest: () -> Unit) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height and has no
    // half-height resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet calls this when the user taps the scrim, presses back or swipes it away; the
    // lambda only forwards to the caller.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
        modifier = Modifier.padding(top = TWValues.literals.sheetPadding)
    ) {
        // The sheet's own dismiss path and the close button below share this one callback, so both
        // ways of closing end the same way.
        BottomSheetContent(onDismissRequest = onDismissRequest)
    }
}

/**
 * Stacks a title row and four text blocks in a top-aligned column, with sectionSpacing between the
 * blocks and sheetBottomSpacing at the end.
 */
@Composable
fun BottomSheetContent(onDismissRequest: () -> Unit) {
    // Read once per composition; every text below is resolved through this service with a numeric
    // id.
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .padding(horizontal = TWValues.literals.sheetPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ── Header: title and close button ─────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TWValues.literals.headerBottomPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box overlays this title and the close button, pinned to the start and end of the
            // same row.
            TWText(
                text = languageService.getFormattedString(2132018633),
                style = headerTextStyle(),
                modifier = Modifier.align(Alignment.CenterStart)
            )

            // The click calls onDismissRequest directly without hiding sheetState first, so the
            // sheet goes away only when the caller stops composing it.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                content = {
                    Icon(
                        painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                        contentDescription = languageService.getFormattedString(2132017638),
                        modifier = Modifier
                            .padding(
                                end = TWValues.literals.iconEndPadding,
                                bottom = TWValues.literals.headerBottomPadding
                            ),
                    )
                }
            )
        }

        // sectionSpacing also separates each later block, so changing it changes every gap in the
        // sheet.
        Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))

        // ── Subtitle ────────────────────────────────────────────────────
        TWText(
            text = languageService.getFormattedString(2132018648),
            style = subtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The accessibility description repeats the visible text, and mergeDescendants =
                // false keeps this text as its own node rather than folding it into a parent.
                contentDescription = languageService.getFormattedString(2132018648)
            }
        )

        Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))

        // ── Charge descriptions ─────────────────────────────
        TWText(
            text = languageService.getFormattedString(2132018627),
            style = bodyTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Same pattern as the subtitle: the description repeats the visible text.
                contentDescription = languageService.getFormattedString(2132018627)
            }
        )

        Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))

        // Uses the section-title style so it reads as a heading for the paragraph that follows.
        TWText(
            text = languageService.getFormattedString(2132018650),
            style = sectionTitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = languageService.getFormattedString(2132018650)
            }
        )

        Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))

        TWText(
            text = languageService.getFormattedString(2132018651),
            style = bodyTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = languageService.getFormattedString(2132018651)
            }
        )

        // A separate sheetBottomSpacing value, not sectionSpacing, sets the space below the last
        // paragraph.
        Spacer(
            modifier = Modifier
                .height(TWValues.literals.sheetBottomSpacing)
        )
    }
}
