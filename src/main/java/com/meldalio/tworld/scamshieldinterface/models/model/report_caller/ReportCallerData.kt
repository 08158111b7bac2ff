/*
 * Serializable caller report: client identifier, question-answer items, and report time with
 * timezone.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.report_caller

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Timestamp and timezone are plain strings with no format check here; only the DST flag is typed.
 */
@Serializable
@Keep
data class ReportCallerData(
    val clientIdentifier: String,
    val userReportItems: List<ReportCallerQuestions>,
    val reportTimestamp: String,
    val reportTimezone: String,
    val reportTimezoneDst: Boolean,
)
