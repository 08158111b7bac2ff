// Stand-in for the messaging SDK's (com.evdedex) monitoring init parameters, which no registry serves.
package com.evdedex.monitoring.sdk

import android.content.Context

class MonitoringInternalInitParams(val context: Context, val brandId: String?, val appInstallId: String?) {
    override fun toString() = "MonitoringInternalInitParams(brandId=$brandId)"
}
