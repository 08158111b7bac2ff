/*
 * Serializable trade-in upgrade amounts; each defaults to zero when missing but may be null.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeDeviceInfoDto(
    val jumpTradeInValue: Long? = 0,
    val insuranceDeductible: Long? = 0,
    val balance: Long? = 0
)
