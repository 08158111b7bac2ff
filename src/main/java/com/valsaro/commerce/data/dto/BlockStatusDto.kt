/*
 * Holds one block status string as a kotlinx-serializable data object.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BlockStatusDto(val blockStatus: String)
