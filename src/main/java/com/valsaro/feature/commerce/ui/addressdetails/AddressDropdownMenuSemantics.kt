/*
 * Semantics block that hides the node it modifies from accessibility services.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val AddressDropdownMenuSemantics: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
