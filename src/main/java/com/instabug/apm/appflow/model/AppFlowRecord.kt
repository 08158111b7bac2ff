package com.instabug.apm.appflow.model

/**
 * Holds a new flow's values before insert; only the two session ids are nullable.
 */
internal class AppFlowRecord(
    val name: String,
    val appLaunchId: String,
    val apmSessionId: String?,
    val firstCoreSessionId: String?,
    val startTimeStampMu: Long,
    val startTimeMu: Long,
    val isBackground: Boolean,
)
