package com.valsaro.feature.cobrowseinterface

/**
 * Only Active makes QuararaActiveProvider report an active session.
 */
enum class SessionStatus {
    NotStarted,
    Ended,
    Pending,
    Authorizing,
    Active
}
