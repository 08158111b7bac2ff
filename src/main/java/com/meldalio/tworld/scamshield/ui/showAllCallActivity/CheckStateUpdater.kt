/*
 * Writes each Boolean it receives into the shared isCheck state, which Compose readers observe.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.runtime.MutableState

class CheckStateUpdater(
    private val isCheck: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isCheck.value = value
    }
}
