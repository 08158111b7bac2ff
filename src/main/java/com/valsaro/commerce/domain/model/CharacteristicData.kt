/*
 * Holds a serializable name and value string pair.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
@Serializable
data class CharacteristicData(
    val name: String,
    val value: String
) {
    /**
     * Combines both field hashes, consistent with the data-class equality on the same two fields.
     */
    override fun hashCode(): Int = (name.hashCode() * 31) + value.hashCode()
}
