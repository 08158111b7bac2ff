/*
 * Renders a static waiting screen. A shared loading view sits at the top, followed by a padded
 * block with a title and a description taken from the state's cmsContentLoading content. The
 * composable keeps no state of its own and only reads viewState, so it redraws whatever content
 * the caller passes in. The preview supplies a default-constructed state.
 */
package com.valsaro.prospectexperience.presentation.screens.simdownloading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.prospectexperience.presentation.components.HangTightLoadingView
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState

@Preview(showSystemUi = true)
@Composable
fun PreviewActivateESimScreen() {
    TMTTheme {
        // Previews the screen inside TMTTheme with a default-constructed
        // ESimDownloadInstructionState, so the texts show whatever those defaults hold.
        SimDownloadingScreen(Modifier.fillMaxWidth(), ESimDownloadInstructionState())
    }
}

@Composable
fun SimDownloadingScreen(modifier: Modifier = Modifier, viewState: ESimDownloadInstructionState) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HangTightLoadingView()

        Spacer(Modifier.height(TMOTheme.spacingScheme.sectionGap))

        // Only this text block gets horizontal padding, so the loading view above still spans the
        // outer column's full width.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacingScheme.horizontalPadding,
                    end = TMOTheme.spacingScheme.horizontalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null cmsContentLoading or title shows an empty string instead of failing. Centred
            // alignment is only visible when the title wraps, because the Text is sized to its
            // content.
            @Suppress("ktlint:standard:multiline-expression-wrapping")
            Text(
                text = viewState.cmsContentLoading?.title ?: "",
                style = TMOTheme.typeScheme.title,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(TMOTheme.spacingScheme.itemGap))

            Text(
                text = viewState.cmsContentLoading?.description ?: "",
                style = TMOTheme.typeScheme.body,
                textAlign = TextAlign.Start
            )

            Spacer(Modifier.height(TMOTheme.spacingScheme.itemGap))
        }
    }
}
