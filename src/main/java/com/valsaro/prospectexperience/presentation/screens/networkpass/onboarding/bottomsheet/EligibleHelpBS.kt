/*
 * Shows a modal bottom sheet holding a heading and a body text, and hands dismissal back to the
 * caller. The public composable creates the sheet state, sets the sheet's color and top offset,
 * and pads its content with theme spacing. A private composable then stacks the two texts.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.core.designsystem.theme.TMOTheme

// ---------------- BOTTOM SHEETS ----------------
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IsMyPhoneEligibleBottomSheet(
    bottomSheetContentTitle: String,
    bottomSheetContentBody: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded = true the sheet opens straight to full height and never rests
    // half-open; the state is remembered across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet gets a fresh Modifier with only top padding, while the caller's modifier is
    // applied to the inner Column, so caller modifiers shape the content, not the sheet. A swipe
    // down or a tap outside calls onDismissRequest, and the sheet goes away only when the caller
    // stops composing this function.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.padding(top = TWValues.literals.sheetTop),
        sheetState = sheetState,
        containerColor = TMOTheme.getColorScheme().surface.container,
    ) {
        // Medium spacing on both sides and large spacing at the bottom; there is no top padding
        // here.
        Column(
            modifier = modifier.padding(
                start = TMOTheme.getSpacingScheme().medium,
                end = TMOTheme.getSpacingScheme().medium,
                bottom = TMOTheme.getSpacingScheme().large
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // HEADING DESCRIPTION
            IsMyPhoneEligibleBottomSheetContent(
                title = bottomSheetContentTitle,
                description = bottomSheetContentBody
            )

        }
    }
}

/**
 * Lays out the title and description left-aligned across the full width.
 */
@Composable
private fun IsMyPhoneEligibleBottomSheetContent(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = TMOTheme.getTypeScheme().heading,
            textAlign = TextAlign.Start,
        )
        // The theme's textGap spacing separates the heading from the body.
        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().textGap))

        Text(
            text = description,
            style = TMOTheme.getTypeScheme().body,
            textAlign = TextAlign.Start,
        )
    }
}
