package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.h

/**
 * Applies h() to the text field's receiver; stateless, shared single instance.
 */
internal object AddressDropdownMenuTextFieldSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.h()
    }
}
