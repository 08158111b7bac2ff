/*
 * Factory giving a new MutableState set to false on every call.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NetworkDetailUiSaveCancelState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
