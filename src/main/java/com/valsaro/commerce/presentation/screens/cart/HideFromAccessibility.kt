/*
 * Provides a reusable semantics block that hides the node it is applied to from accessibility
 * services, so screen readers skip it.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * invisibleToUser is an experimental Compose API, so this opt-in is required to call it.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object HideFromAccessibility : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
