/*
 * Flow collector for interaction streams that calls onRelease only on PressInteraction.Release;
 * presses, cancels and all other interactions are ignored.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class TMTOutlineTextFieldPressRelease<T>(private val onRelease: () -> Unit) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PressInteraction.Release) {
            onRelease()
        }
    }
}
