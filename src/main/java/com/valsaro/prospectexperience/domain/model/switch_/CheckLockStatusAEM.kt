/*
 * Holds a title, a description and a lock-status check text with its link as one immutable
 * serializable record; decoding fails if any of the four fields is missing.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.CheckLockStatusAEM")
data class CheckLockStatusAEM(
    val title: String,
    val description: String,
    val checkLockStatusText: String,
    val checkLockStatusLink: String
)
