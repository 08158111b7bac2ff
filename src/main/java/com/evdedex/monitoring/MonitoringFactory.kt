package com.evdedex.monitoring

import android.content.Context
import android.os.Handler
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTasksExecutor

object MonitoringFactory {
    /**
     * The monitoring module's handler; results of its tasks are posted on it, and dropped while it
     * is null.
     */
    @JvmStatic
    @Volatile
    var handler: Handler? = null

    @JvmStatic
    var isInitialized = false

    var paramsCache: MonitoringParamsCache? = null

    var brandId: String? = null

    var context: Context? = null

    var tasksExecutor: MonitoringTasksExecutor? = null

    var engagements: LinkedHashMap<String, Any?>? = null
}
