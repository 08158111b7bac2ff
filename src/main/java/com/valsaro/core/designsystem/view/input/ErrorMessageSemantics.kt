package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error

// Marks the node as being in error when an error message is present
internal class ErrorMessageSemantics(private val errorMessage: String?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // With a null message no error semantics are set, so the node is not reported as in error.
        errorMessage?.let {
            semantics.error(it)
        }
    }
}
