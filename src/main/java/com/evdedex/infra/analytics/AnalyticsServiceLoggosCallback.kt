/*
 * Upload callback for analytics batches: success is ignored, and a failure is logged under
 * AnalyticsService's tag with its exception.
 */
package com.evdedex.infra.analytics

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.loggos.LoggosUploader

class AnalyticsServiceLoggosCallback : LoggosUploader.Callback
{
	override fun onSuccess(retentionId: String)
	{
	}

	override fun onError(e: Throwable, loggosLogs: MutableList<String>)
	{
		LPLog.error(AnalyticsService::class.java.simpleName, "sendAnalyticsDataToLoggos: onError: Failed to upload report", e)
	}
}
