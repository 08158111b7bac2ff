/*
 * Writes hereIsWhatToExcept into the receiver's content description each time it runs, replacing
 * any description set earlier on that receiver.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class HereIsWhatToExpectLambda(private val hereIsWhatToExcept: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = hereIsWhatToExcept
    }
}
