package com.valsaro.core.designsystem.view.button

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds no state, so this single shared instance serves every call.
 */
internal object ContentSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.u(
            semanticsPropertyReceiver,
            0
        )
    }
}
