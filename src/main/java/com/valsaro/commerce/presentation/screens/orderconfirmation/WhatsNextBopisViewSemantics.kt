/*
 * Semantics block that marks its node as a button for accessibility services, shared through a
 * single stateless instance.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import kotlin.jvm.internal.Lambda

internal class WhatsNextBopisViewSemantics : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Only the role is set here; no content description is given.
        receiver.role = Role.Button
    }

    companion object {
        @JvmField
        val INSTANCE = WhatsNextBopisViewSemantics()
    }
}
