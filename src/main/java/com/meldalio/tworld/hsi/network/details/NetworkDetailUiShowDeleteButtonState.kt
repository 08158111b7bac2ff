/*
 * Factory returning a new MutableState initialised to false each time it is invoked.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NetworkDetailUiShowDeleteButtonState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
