package com.evdedex.monitoring.sdk.callbacks

enum class MonitoringErrorType {
    NOT_INITIALIZED,
    CSDS_ERROR,
    ACCDN_ERROR,
    IDP_ERROR,
}
