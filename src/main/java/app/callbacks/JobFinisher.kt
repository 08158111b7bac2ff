/*
 * Runnable that reports the held job parameters as finished to the scheduler, passing false; every
 * kind value makes that same call.
 */
package app.callbacks

import android.app.job.JobParameters
import io.radar.sdk.RadarJobScheduler

class JobFinisher(
    @JvmField val scheduler: RadarJobScheduler,
    @JvmField val params: JobParameters,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> scheduler.jobFinished(params, false)
            else -> scheduler.jobFinished(params, false)
        }
    }
}
