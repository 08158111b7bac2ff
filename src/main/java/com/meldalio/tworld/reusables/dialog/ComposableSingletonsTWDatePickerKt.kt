/*
 * Keeps one shared composable lambda, built once when the object is initialized, that renders the
 * date picker dialog with no-op callbacks.
 */
package com.meldalio.tworld.reusables.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTWDatePickerKt {
    @JvmField
    val datePickerLambda: @Composable () -> Unit

    init {
        datePickerLambda = @Composable {
            TWDatePickerDialog(
                null,
                onDateSelected = {},
                onDismiss = {}
            )
        }
    }
}
