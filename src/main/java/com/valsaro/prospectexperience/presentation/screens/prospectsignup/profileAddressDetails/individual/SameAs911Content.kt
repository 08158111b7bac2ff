/*
 * Renders a short caption, below section spacing taken from the literals, that comes from the
 * content state's same911Address text. No address comparison or verification flag is read, so the
 * caption looks the same whatever the address data holds.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Shows the note that the address is the same as the 911 address
 */
internal class SameAs911Content(
    private val literals: Literal,
    private val state: AddressProfileDetailsState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This uses the same sectionSpacing literal as the heading spacer in
        // AddressDetailsSheetContent, so both blocks start at the same offset.
        Spacer(modifier = Modifier.height(literals.sectionSpacing))
        // When the content object is null, the caption is an empty string, yet the Text and the
        // spacer above it are still laid out.
        Text(
            text = state.aemContent?.same911Address ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TMOTheme.typeScheme.caption
        )
    }
}
