/*
 * Serializable record of one day's opening and closing times, both raw and formatted, where every
 * field may be null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class StandardHourDto(
    var day: String?,
    var opens: String?,
    var closes: String?,
    var formattedOpens: String?,
    var formattedCloses: String?
)
