package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object SortViewHeadingSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Used as a semantics block; it only calls heading() on the receiver.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
