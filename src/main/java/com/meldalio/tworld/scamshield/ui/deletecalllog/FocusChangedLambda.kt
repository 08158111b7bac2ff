package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.focus.FocusState

/**
 * Focus changes are deliberately ignored; this object has no state.
 */
object FocusChangedLambda : (FocusState) -> Unit{
    override fun invoke(it: FocusState) {
    }
}
