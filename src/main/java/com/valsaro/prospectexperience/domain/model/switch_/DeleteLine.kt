/*
 * Serializable set of display strings for a delete-line view and its confirmation alert.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name says switch, not the package's switch_.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.DeleteLine")
data class DeleteLine(
    val header: String,
    val subTitle: String,
    val deleteIconContentText: String,
    val alertTitle: String,
    val alertSubtitle: String,
    val alertDeleteActionTitle: String,
    val alertGoBackActionTitle: String
)
