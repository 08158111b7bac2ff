package com.evdedex.monitoring

import android.os.Handler

object MonitoringFactory {
    /**
     * The monitoring module's handler; results of its tasks are posted on it, and dropped while it
     * is null.
     */
    @JvmStatic
    @Volatile
    var handler: Handler? = null
}
