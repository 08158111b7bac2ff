/*
 * Values handed to the handler when a UI trace is ended.
 */
package com.instabug.apm.uitrace.model

data class UiTraceEndParams(
    val activityClassName: String,
    val moduleName: String?,
    val refreshRate: Int,
    val elapsedTimeMicro: Long
)
