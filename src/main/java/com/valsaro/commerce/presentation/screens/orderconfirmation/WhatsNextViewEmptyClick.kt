/*
 * Click handler that does nothing with the String it receives; callers share the single INSTANCE.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import kotlin.jvm.internal.Lambda

internal class WhatsNextViewEmptyClick : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
    }

    companion object {
        @JvmField
        val INSTANCE = WhatsNextViewEmptyClick()
    }
}
