/*
 * Renders the use-911 caption in a top-aligned column behind a small spacer, for a parent to show
 * or hide inside its animated visibility block. The text is read from aemContent on the state
 * passed in at construction, so it reflects that state object as it was given.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Use 911 column
 * To display the use 911 text
 * @property literal To support the design systems
 * @property businessAddressProfileDetailsState To updated the UI based on the part of the state.
 */
class Use911Column(
    private val literal: Literal,
    private val businessAddressProfileDetailsState: AddressProfileDetailsState
) {
    /**
     * Takes the AnimatedVisibilityScope as receiver, the same shape as the E911 column, but uses
     * none of its members.
     */
    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) =
        with(animatedVisibility) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A gap of literal.spacing separates the caption from the content above.
                Spacer(modifier = Modifier.size(literal.spacing))
                // When aemContent or use911 is null, this stays an empty Text.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text =
                    businessAddressProfileDetailsState
                        .aemContent
                        ?.use911
                        .orEmpty(),
                    style = TMOTheme.typeScheme.captionStyle
                )
            }
        }
}
