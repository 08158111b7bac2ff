/*
 * Wraps an optional trailing icon as a slot lambda that draws nothing when null.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.Composable

@Composable
private fun TWTextFieldTrailingIcon(trailingIcon: @Composable (() -> Unit)?): @Composable () -> Unit =
    {
        trailingIcon?.invoke()
    }
