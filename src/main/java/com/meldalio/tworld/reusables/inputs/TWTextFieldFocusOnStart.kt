/*
 * Requests focus from the held FocusRequester when invoked, from within a coroutine.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.ui.focus.FocusRequester

internal class TWTextFieldFocusOnStart(
    private val focusRequester: FocusRequester
) {
    suspend fun invoke() {
        focusRequester.requestFocus()
    }
}
