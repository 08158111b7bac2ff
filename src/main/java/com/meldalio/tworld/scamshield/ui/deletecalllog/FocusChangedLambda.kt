/*
 * Focus-change callback that receives the focused flag and does nothing with it.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.focus.FocusState

object FocusChangedLambda : (Boolean) -> Unit{
    override fun invoke(it: Boolean) {
    }
}
