/*
 * Semantics block for the suggestion menu that marks its node invisible to the user for
 * accessibility services.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object AddressE911DropdownMenuSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
