/*
 * Gives the make field the fixed accessibility description "make". It is a stateless singleton,
 * and the text is not localized.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object MakeFieldSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "make"
    }
}
