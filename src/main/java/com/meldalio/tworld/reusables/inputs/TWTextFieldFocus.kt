/*
 * Suspending wrapper that moves input focus through the given FocusRequester, so it must be called
 * from a coroutine.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestTWTextFieldFocus(focusRequester: FocusRequester) =
    focusRequester.requestFocus()
