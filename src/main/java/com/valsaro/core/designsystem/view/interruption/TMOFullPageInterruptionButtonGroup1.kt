/*
 * A single shared instance acts as a semantics lambda and leaves its receiver unchanged each time
 * it is invoked.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TMOFullPageInterruptionButtonGroup1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No semantics properties are set.
    }
}
