package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.Composable

/**
 * A null trailingIcon becomes an empty but non-null slot lambda.
 */
@Composable
private fun TWTextFieldTrailingIconSlot(trailingIcon: @Composable (() -> Unit)?): @Composable () -> Unit =
    {
        trailingIcon?.invoke()
    }
