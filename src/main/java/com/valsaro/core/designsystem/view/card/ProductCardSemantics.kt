package com.valsaro.core.designsystem.view.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Semantics block of the product card; it sets no properties of its own
internal val ProductCardSemantics: SemanticsPropertyReceiver.() -> Unit = {}
