/*
 * Semantics block with the same body, hiding its node from accessibility services such as screen
 * readers.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val AddressDropdownMenuNestedSemanticsTwo: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
