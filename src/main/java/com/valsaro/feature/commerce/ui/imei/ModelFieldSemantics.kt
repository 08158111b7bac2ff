/*
 * Gives the model field the fixed accessibility description "model". It is a stateless singleton,
 * and the text is not localized.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ModelFieldSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "model"
    }
}
