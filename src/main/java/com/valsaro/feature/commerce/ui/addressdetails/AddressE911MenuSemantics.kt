/*
 * Semantics block for the address text field that marks its node invisible to the user for
 * accessibility services, with the same body as the menu's block.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object AddressE911MenuSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
