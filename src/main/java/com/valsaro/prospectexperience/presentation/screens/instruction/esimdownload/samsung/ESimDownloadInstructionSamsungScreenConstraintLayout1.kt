// designInfoProvider and Measurer are published only for the library's inline ConstraintLayout.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ESimDownloadInstructionSamsungScreenConstraintLayout(val measurer: Measurer)

/*
 * Semantics of the ConstraintLayout: exposes the measurer as design info provider.
 */
operator fun ESimDownloadInstructionSamsungScreenConstraintLayout.invoke(receiver: SemanticsPropertyReceiver) {
    /**
     * Design tools read layout information through this semantics property, and the measurer set
     * here is the one they query.
     */
    receiver.designInfoProvider = measurer
}
