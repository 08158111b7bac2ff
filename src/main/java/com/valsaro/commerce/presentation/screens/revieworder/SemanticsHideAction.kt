/*
 * Semantics callback that marks its node as a heading for accessibility services.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

object SemanticsHideAction : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
