/*
 * Serializable record of one day's opening and closing times, both raw and formatted, with every
 * field nullable.
 */
package com.valsaro.commerce.domain.model.storepickup

import kotlinx.serialization.Serializable

@Serializable
data class StandardHour(
    var day: String?,
    var opens: String?,
    var closes: String?,
    var formattedOpens: String?,
    var formattedCloses: String?
)
