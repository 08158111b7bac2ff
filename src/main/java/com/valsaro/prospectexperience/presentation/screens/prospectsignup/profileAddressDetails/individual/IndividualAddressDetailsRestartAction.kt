/*
 * A composable callable that emits no UI, so invoking it adds nothing to the composition.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.runtime.Composable

internal class IndividualAddressDetailsRestartAction {
    @Composable
    operator fun invoke() {
        // Renders nothing
    }
}
