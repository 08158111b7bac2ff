/*
 * Zero-argument factory for the remember block behind a Boolean Compose state that starts checked;
 * each call makes a new state.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsCheckInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
