/*
 * Stateless FieldUiState implementation, marked Immutable for Compose, with an empty companion.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Immutable

@Immutable
internal class NonEmptyFieldUiState : FieldUiState {
    companion object
}
