/*
 * Semantics block that sets no properties on its receiver.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class WhatsNextBopisViewEmptySemantics : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }

    companion object {
        /**
         * One shared instance is enough because it holds no state.
         */
        @JvmField
        val INSTANCE = WhatsNextBopisViewEmptySemantics()
    }
}
