/*
 * Renders, top to bottom, a heading, the formatted E911 address from the profile data, and a
 * checked note, separated by spacers sized from the literals. The note's text depends on two
 * sources. When the profile's E911 address matches the address held in the address form state,
 * that state's verification flag decides the note. Otherwise the profile's own flag decides it.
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
import com.valsaro.prospectexperience.domain.utils.extensions.formatAddress
import com.valsaro.prospectexperience.domain.utils.extensions.isSameAddress
import com.valsaro.prospectexperience.presentation.components.CheckedText
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Shows the E911 address together with its verification note
 */
internal class AddressDetailsSheetContent(
    private val literals: Literal,
    private val state: AddressProfileDetailsState,
    private val addressState: AddressState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(literals.sectionSpacing))
        // When the content object is null, the heading is an empty string. The Text and the
        // spacers around it are still composed.
        Text(
            text = state.aemContent?.address911 ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TMOTheme.typeScheme.sectionTitle
        )
        Spacer(modifier = Modifier.height(literals.itemSpacing))
        Text(
            text = formatAddress(state.profileAddressData.e911Address),
            modifier = Modifier.fillMaxWidth(),
            style = TMOTheme.typeScheme.body
        )
        Spacer(modifier = Modifier.height(literals.itemSpacing))
        // The note shows the verified text only when the chosen flag is exactly true. A false or
        // null flag, or missing content, passes an empty string to CheckedText. For example, with
        // matching addresses and addressState.e911AddressVerified = null, the note is empty even
        // if the profile's own flag is true.
        CheckedText(
            text = if (isSameAddress(state.profileAddressData.e911Address, addressState.e911Address)) {
                //Show address verification text only if the address is same as checkout address
                if (addressState.e911AddressVerified == true) {
                    state.aemContent?.addressVerified.orEmpty()
                } else {
                    ""
                }
            } else {
                // When the addresses differ, only the profile's flag counts, so a verification
                // recorded for the form's address never marks a different profile address as
                // verified.
                if (state.profileAddressData.e911AddressVerified == true) state.aemContent?.addressVerified.orEmpty() else ""
            }
        )
    }
}
