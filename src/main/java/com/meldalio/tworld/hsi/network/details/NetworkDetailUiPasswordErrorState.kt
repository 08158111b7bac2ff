/*
 * Factory giving a fresh MutableState holding an empty string on each invoke.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NetworkDetailUiPasswordErrorState : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
