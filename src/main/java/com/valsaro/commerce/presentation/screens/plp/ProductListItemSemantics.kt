/*
 * Applies the two semantics helpers g and then s to each receiver it is given, and holds no state,
 * so one shared instance can serve every caller.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.Unit
import kotlin.jvm.functions.Function1

object ProductListItemSemantics: Function1<SemanticsPropertyReceiver,Unit> {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        val semantics = p1
        SemanticsPropertiesKt.g(semantics);
        SemanticsPropertiesKt.s(semantics)
    }
}
