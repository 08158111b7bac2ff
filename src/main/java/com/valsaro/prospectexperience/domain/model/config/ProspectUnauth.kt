/*
 * Serializable config holder that maps mixed camelCase and snake_case JSON keys onto Kotlin
 * properties and nests two further config types.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProspectUnauth(
    @SerialName("autopayDiscountEligibleTypes") val autopayDiscountEligibleTypes: List<String?>?,
    @SerialName("device_profiling") val deviceProfiling: DeviceProfiling?,
    @SerialName("mcc_config") val mccConfig: MccConfig?,
    @SerialName("speed_test_url") val speedTestUrl: String?
)
