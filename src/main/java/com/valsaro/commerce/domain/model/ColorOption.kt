/*
 * Serializable color choice with an optional name and image path.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
@Serializable
data class ColorOption(
    val name: String? = null,
    val imagePath: String? = null
) {
    /**
     * Null fields contribute 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = (name.hashCode() * 31) + imagePath.hashCode()
}
