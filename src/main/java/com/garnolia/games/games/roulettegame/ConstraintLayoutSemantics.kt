/*
 * Holds a Measurer and, as a semantics lambda, passes each receiver it gets, along with that
 * Measurer, to ToolingUtilsKt.a.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt

/**
 * Lambda holder for semantics configuration in constraint layout
 */
class ConstraintLayoutSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        ToolingUtilsKt.a(semantics, measurer)
    }
}
