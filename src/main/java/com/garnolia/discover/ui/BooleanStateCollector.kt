/*
 * Writes every Boolean the flow emits into a Compose state, replacing the previous value.
 */
package com.garnolia.discover.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanStateCollector(private val state: MutableState<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        state.value = value
    }
}
