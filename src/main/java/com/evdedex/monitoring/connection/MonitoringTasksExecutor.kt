/*
 * Builds a MonitoringTaskHolder from its three constructor arguments once, at construction, and
 * exposes it read-only as holder.
 */
package com.evdedex.monitoring.connection

import android.content.Context

import com.evdedex.monitoring.cache.MonitoringParamsCache

class MonitoringTasksExecutor(brandId: String?, context: Context?, paramsCache: MonitoringParamsCache?) {
    val holder = MonitoringTaskHolder(brandId, context, paramsCache)
}
