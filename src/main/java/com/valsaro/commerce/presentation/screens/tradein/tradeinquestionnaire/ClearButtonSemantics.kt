package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u

// Alternative button for devices in good condition
internal val ClearButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    u(0)
}
