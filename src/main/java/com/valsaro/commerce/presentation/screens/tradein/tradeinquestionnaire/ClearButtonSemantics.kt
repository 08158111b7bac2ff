package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

// Alternative button for devices in good condition
internal val ClearButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    role = Role.Button
}
