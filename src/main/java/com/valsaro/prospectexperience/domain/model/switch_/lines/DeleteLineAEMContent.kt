/*
 * Groups eleven non-null strings into one value that kotlinx.serialization can encode and decode,
 * with its serial name fixed explicitly rather than taken from the class.
 */
package com.valsaro.prospectexperience.domain.model.switch_.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package as switch, without the underscore, and is what encoded data
 * carries. None of the fields has a default, so decoding fails if any key is missing.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.lines.DeleteLineAEMContent")
data class DeleteLineAEMContent(
    val header: String,
    val defaultLineName: String,
    val subTitle: String,
    val alertTitle: String,
    val alertSubtitle: String,
    val alertDeleteActionTitle: String,
    val alertGoBackActionTitle: String,
    val singleDeleteHeader: String,
    val singleDeleteSubtitle: String,
    val yesRemoveLineCTATitle: String,
    val cancelCTATitle: String,
)
