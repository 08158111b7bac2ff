/*
 * Pairs a session's current status with the status it held before.
 */
package com.valsaro.feature.cobrowseinterface

data class SessionState(
    val status: SessionStatus,
    val previousStatus: SessionStatus
)
