package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

// Semantics for the continue button
internal val ContinueButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    role = Role.Button
}
