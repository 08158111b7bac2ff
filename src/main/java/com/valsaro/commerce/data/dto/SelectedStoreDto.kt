/*
 * Holds a store's id and telephone number as a serializable value.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Both fields have no default and are non-null, so decoding needs both.
 */
@Serializable
data class SelectedStoreDto(
    val id: String,
    val telephone: String,
)
