/*
 * Values handed to the handler when a UI trace starts; isUserDefined defaults to false.
 */
package com.instabug.apm.uitrace.model

data class UiTraceInitParams(
    val traceId: Long,
    val timeStampMicros: Long,
    val startTimeMicro: Long,
    val batteryLevel: Int,
    val isPowerSaveModeEnabled: Boolean?,
    val screenOrientation: String,
    val name: String,
    val screenTitle: String,
    val isUserDefined: Boolean = false
)
