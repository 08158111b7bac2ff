package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** No-op semantics block. */
private val NoOpSemantics: SemanticsPropertyReceiver.() -> Unit = {}
