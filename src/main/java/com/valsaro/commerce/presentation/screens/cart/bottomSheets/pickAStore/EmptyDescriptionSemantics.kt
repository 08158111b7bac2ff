package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block that sets an int property to 0 and a text property to an empty string. */
private val EmptyDescriptionSemantics: SemanticsPropertyReceiver.() -> Unit = {
    this.role = Role.Button
    this.contentDescription = ""
}
