/*
 * Sets the semantics test tag "bullet" on the receiver, for use as a properties block in a
 * modifier's semantics call.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object BulletSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "bullet"
    }
}
