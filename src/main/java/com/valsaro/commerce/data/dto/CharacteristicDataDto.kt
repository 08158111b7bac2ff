/*
 * Serializable name/value pair for one characteristic, with its own text form.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CharacteristicDataDto(
    val name: String,
    val value: String
) {
    /**
     * Prints both fields as CharacteristicDataDto(name=..., value=...).
     */
    override fun toString(): String {
        val name = this.name
        val value = this.value
        return "CharacteristicDataDto(name=$name, value=$value)"
    }
}
