/*
 * Serializable contract frequency whose only constant, Months, reads and writes as "MONTHLY".
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContractFrequencyDto {
    @SerialName("MONTHLY") Months,
}
