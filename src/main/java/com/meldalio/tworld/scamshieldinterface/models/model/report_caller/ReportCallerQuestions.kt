/*
 * One question-answer pair, serialized as an entry of ReportCallerData.userReportItems.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.report_caller

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ReportCallerQuestions(
    val question: String,
    val answer: String,
)
