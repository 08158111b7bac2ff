/*
 * Carries a report-caller reply's status, numeric code and optional message; @Keep stops shrinking
 * tools from removing or renaming it.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.report_caller

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ReportCallerResponse(
    val status: String,
    var code: Int,
   val message: String? = ""
)
