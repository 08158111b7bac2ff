/*
 * Semantics block that marks the node it is applied to as invisible to accessibility services.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val AddressDropdownMenuNestedSemantics: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
