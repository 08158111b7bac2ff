/*
 * A singleton no-argument factory; each invoke creates a fresh MutableState<Boolean> initialised
 * to true.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowBottomSheetIsCheck1 : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
