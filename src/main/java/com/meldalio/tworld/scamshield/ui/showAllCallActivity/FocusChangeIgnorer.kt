/*
 * Focus-change callback that discards every FocusState it receives and returns Unit.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.ui.focus.FocusState

private object FocusChangeIgnorer : (FocusState) -> Unit {
    override fun invoke(it: FocusState) = Unit
}
