/*
 * Semantics block for a ConstraintLayout that publishes its Measurer as the design info provider.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ProfileDetailsConstraintLayoutSemantics(
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        // Exposes the Measurer's layout information through the semantics tree of the node this
        // block is applied to.
        semanticsReceiver.designInfoProvider = measurer
    }
}
