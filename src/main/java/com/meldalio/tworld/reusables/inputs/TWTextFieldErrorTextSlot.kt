/*
 * Wraps an optional composable error slot and renders it when invoked; a null slot renders
 * nothing.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.Composable

internal class TWTextFieldErrorTextSlot(
    private val errorText: @Composable (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        errorText?.let { slotContent ->
            slotContent()
        }
    }
}
