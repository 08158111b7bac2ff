/*
 * Holds the texts for one error case; decoding fails if any of the four fields is missing, as none
 * has a default.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.ErrorPage")
data class ErrorPage(
    var errorCase: String,
    var title: String,
    var message: String,
    var desc: String
)
