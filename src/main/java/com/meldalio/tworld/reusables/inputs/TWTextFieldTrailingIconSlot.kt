/*
 * Renders the optional trailing icon composable when invoked; a null icon draws nothing.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.Composable

internal class TWTextFieldTrailingIconSlot(
    private val trailingIcon: @Composable (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        trailingIcon?.let { it() }
    }
}
