/*
 * Serializable wrapper around a single non-null blockStatus string, required when decoding.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class BlockStatus(val blockStatus: String)
