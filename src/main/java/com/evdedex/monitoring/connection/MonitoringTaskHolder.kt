/*
 * Groups a brand id, an Android context and a monitoring parameter cache into one read-only
 * object; any of the three may be null.
 */
package com.evdedex.monitoring.connection

import android.content.Context

import com.evdedex.monitoring.cache.MonitoringParamsCache

class MonitoringTaskHolder(
    val brandId: String?,
    val context: Context?,
    val paramsCache: MonitoringParamsCache?
)
