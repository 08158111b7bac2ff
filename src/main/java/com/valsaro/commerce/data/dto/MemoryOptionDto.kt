/*
 * Serializable holder for an optional memory option name, with a hand-built toString matching the
 * data class style.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MemoryOptionDto(val name: String? = null) {
    override fun toString(): String {
        val SB = StringBuilder()
        SB.append("MemoryOptionDto(")
            .append("name=")
            .append(name)
            .append(")")
        // A null name appends as "null", giving "MemoryOptionDto(name=null)".
        return SB.toString()
    }
}
