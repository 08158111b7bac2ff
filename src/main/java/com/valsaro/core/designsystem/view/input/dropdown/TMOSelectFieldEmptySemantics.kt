package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * No-op semantics block for [TMOSelectField].
 * Used to clear the component's default semantics without setting new ones.
 */
internal object TMOSelectFieldEmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Must stay empty: anything set here would add semantics back.
     */
    override fun invoke(it: SemanticsPropertyReceiver) {
        // no-op
    }
}
