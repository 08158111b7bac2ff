/*
 * Semantics block that reads the confirmation state each time it runs and uses the current order
 * number as the element's content description.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class SemanticsOrderNumber(private val stateDelegate: State<OrderConfirmationState>) : Function1<SemanticsPropertyReceiver, Unit>, Lambda<Unit>(1) {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // When orderConfirmationData is null, the description is set to an empty string rather
        // than left unset.
        semantics.contentDescription = stateDelegate.value.orderConfirmationData?.orderNumber ?: ""
    }
}
