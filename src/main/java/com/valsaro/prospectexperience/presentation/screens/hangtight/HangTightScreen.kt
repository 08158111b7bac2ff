/*
 * Shows a waiting screen for the eSIM flow: a loading view on top, then a title and description
 * read from the account-submit content in the ESimState it is given. It keeps no state of its own
 * and redraws from whatever viewState the caller passes; the preview renders it with a default
 * ESimState.
 */
package com.valsaro.prospectexperience.presentation.screens.hangtight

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
import com.valsaro.prospectexperience.presentation.screens.esimfreedata.ESimState

@Composable
fun HangTightScreen(modifier: Modifier = Modifier, viewState: ESimState) {
    // The caller's modifier comes first in the chain, then this column fills the space it was
    // given and paints the theme background.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {
        HangTightLoadingView()
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
        // The inner column pads only its start and end, so the loading view above stays edge to
        // edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacingScheme.medium,
                    end = TMOTheme.spacingScheme.medium
                )
        ) {
            // When cmsContentAccountSubmit or its title is null, orEmpty turns it into an empty
            // string, so the Text still takes part in layout with no characters; the description
            // below behaves the same way.
            Text(
                text = viewState.cmsContentAccountSubmit?.title.orEmpty(),
                style = TMOTheme.typeScheme.title,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
            Text(
                text = viewState.cmsContentAccountSubmit?.description.orEmpty(),
                style = TMOTheme.typeScheme.body,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
        }
    }
}

@Composable
@Preview
fun PreviewActivateESimScreen() {
    TMTTheme {
        HangTightScreen(
            modifier = Modifier.fillMaxWidth(),
            viewState = ESimState()
        )
    }
}
