package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u

// Semantics for the continue button
internal val ContinueButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    u(0)
}
