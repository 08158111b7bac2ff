/*
 * Keyboard action for the done key: it clears focus through the focus manager and ignores its
 * scope argument.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ImeDoneAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
	override fun invoke(scope: KeyboardActionScope) {
		focusManager.clearFocus()
	}
}
