/*
 * Holds reporting settings: the trigger rules plus two interval values that default to zero
 * seconds.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.configuration

data class DataReportConfig(
    val reportTriggers: ReportTriggers,
    val reportIntervalMinimumSeconds: Int = 0,
    val bleScanIntervalSeconds: Int = 0
)
