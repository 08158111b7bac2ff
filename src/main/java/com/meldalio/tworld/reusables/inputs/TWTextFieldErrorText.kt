/*
 * Wraps an optional error slot as a composable that draws nothing when null.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.Composable

@Composable
private fun TWTextFieldErrorText(errorText: @Composable (() -> Unit)?): @Composable () -> Unit = {
    errorText?.invoke()
}
