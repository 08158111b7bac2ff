/*
 * Semantics block that reads the confirmation state when it runs and uses its user address as the
 * element's content description.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class SemanticsUserAddress(private val stateDelegate: State<OrderConfirmationState>) : Function1<SemanticsPropertyReceiver, Unit>, Lambda<Unit>(1) {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Reads value on each call, so the description reflects whatever state is current at that
        // moment.
        semantics.contentDescription = stateDelegate.value.userAddress
    }
}
