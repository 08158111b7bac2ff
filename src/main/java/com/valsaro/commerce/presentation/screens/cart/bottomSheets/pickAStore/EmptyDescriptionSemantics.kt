package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block that sets an int property to 0 and a text property to an empty string. */
private val EmptyDescriptionSemantics: SemanticsPropertyReceiver.() -> Unit = {
    SemanticsPropertiesKt.u(this, 0)
    SemanticsPropertiesKt.o(this, "")
}
