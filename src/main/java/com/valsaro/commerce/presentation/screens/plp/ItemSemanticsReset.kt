package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Holds no state. It sets Role.Button on every receiver, so one shared instance serves all
 * callers.
 */
object ItemSemanticsReset : Function1<SemanticsPropertyReceiver,Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
