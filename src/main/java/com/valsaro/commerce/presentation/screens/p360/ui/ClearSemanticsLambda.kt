/*
 * Supplies a reusable semantics block that marks whatever node it is applied to as an
 * accessibility heading.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
