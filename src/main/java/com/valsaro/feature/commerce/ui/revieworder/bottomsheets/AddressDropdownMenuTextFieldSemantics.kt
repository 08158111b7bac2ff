package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Marks the text field invisible to the user; stateless, shared single instance.
 */
internal object AddressDropdownMenuTextFieldSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
