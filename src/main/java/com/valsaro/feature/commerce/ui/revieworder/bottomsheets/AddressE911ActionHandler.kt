package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope

internal class AddressE911ActionHandler(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester
) : Function1<KeyboardActionScope, Unit> {

    /**
     * The keyboard action receiver is unused; the focus work is handed to
     * AddressE911ActionCoroutine on scope, and this returns without waiting for it.
     */
    override fun invoke(receiver: KeyboardActionScope) {
        BuildersKt.c(
            scope,
            null,
            null,
            AddressE911ActionCoroutine(focusManager, address2Focus, null),
            3
        )
    }
}
