/*
 * Decodes an allowed_mcc string list, whose entries may be null, and an enable flag; with no
 * defaults, both keys must be present.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MccConfig(
    @SerialName("allowed_mcc")
    val allowedMcc: List<String?>?,
    @SerialName("enable")
    val enable: Boolean?
)
