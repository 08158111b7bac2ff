package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal class AddressE911ActionHandler(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester
) : Function1<KeyboardActionScope, Unit> {

    /**
     * The keyboard action receiver is unused; the focus work is launched on scope, and this
     * returns without waiting for it.
     */
    override fun invoke(receiver: KeyboardActionScope) {
        scope.launch {
            focusManager.clearFocus(false)
            address2Focus.requestFocus()
        }
    }
}
