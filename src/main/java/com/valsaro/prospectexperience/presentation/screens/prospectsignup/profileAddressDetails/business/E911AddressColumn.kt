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
import com.valsaro.prospectexperience.domain.utils.extensions.formatAddress
import com.valsaro.prospectexperience.domain.utils.extensions.isSameAddress
import com.valsaro.prospectexperience.presentation.components.CheckedText
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * E911 Address column
 * To Display the 911 Address Section
 * @property literal To support the design systems
 * @property businessAddressProfileDetailsState To updated the UI based on the state
 * @property businessAddressState To get the current values from the state
 */
class E911AddressColumn(
    private val literal: Literal,
    private val businessAddressProfileDetailsState: AddressProfileDetailsState,
    private val businessAddressState: AddressState
) {
    /**
     * Runs with the AnimatedVisibilityScope as receiver so a parent can animate this column in and
     * out like the other such columns.
     */
    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) =
        with(animatedVisibility) {
            // aemContent may be null. Every text read from it then falls back to an empty string,
            // so the column and its spacers still lay out.
            val address911 = businessAddressProfileDetailsState.aemContent
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.size(literal.spacing))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = address911?.address911.orEmpty(),
                    style = TMOTheme.typeScheme.bodyStyle
                )
                Spacer(modifier = Modifier.size(literal.spacingLarge))
                // Shows the saved profile e911Address, not the one being edited in the address
                // form state.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = formatAddress(
                        businessAddressProfileDetailsState.profileAddressData.e911Address
                    ),
                    style = TMOTheme.typeScheme.captionStyle
                )
                Spacer(modifier = Modifier.size(literal.spacingLarge))
                // Compares the saved profile address with the form's address. A null
                // e911AddressVerified counts as not verified, because only an exact true passes
                // the check.
                CheckedText(
                    text =
                    if (businessAddressProfileDetailsState.profileAddressData.e911Address.isSameAddress(
                            businessAddressState.e911Address
                        )
                    ) {
                        // An unchanged address only shows as verified once it has been verified
                        if (businessAddressState.e911AddressVerified == true) {
                            address911?.addressVerified.orEmpty()
                        } else {
                            ""
                        }
                    } else {
                        // A differing address shows the label only if the saved E911 address is
                        // verified.
                        if (businessAddressProfileDetailsState.profileAddressData.e911AddressVerified == true) {
                            address911?.addressVerified.orEmpty()
                        } else {
                            ""
                        }
                    }
                )
            }
        }
}
