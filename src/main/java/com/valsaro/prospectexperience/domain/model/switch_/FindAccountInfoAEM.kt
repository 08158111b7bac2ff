/*
 * Holds a read-only title and description; decoding fails if either is missing, as neither has a
 * default.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.FindAccountInfoAEM")
data class FindAccountInfoAEM(
    val title: String,
    val description: String
)
