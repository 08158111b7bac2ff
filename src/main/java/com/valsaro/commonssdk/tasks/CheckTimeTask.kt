/*
 * Checks the device clock before later tasks run. When automatic date and time is disabled and
 * getSystemOrCachedTime differs from the system clock by more than ONE_MINUTE, it collects the
 * network-time flow to refresh it. The task returns Success(true) on every path, and an
 * ASDKException from NetworkTime becomes ExceptionError.
 */
package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Result.ExceptionError
import com.valsaro.commonssdk.Result.Success
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlin.math.abs
import kotlinx.coroutines.flow.collect

@Keep
class CheckTimeTask : Task() {

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*> {
        return try {
            val networkTime = NetworkTime.getInstance()
            if (networkTime.isAutoDateTimeSettingsDisabled()) {
                val systemTime = System.currentTimeMillis()
                // Fetch the network time when the cached time drifts from the system clock by more than a minute
                if (abs(networkTime.getSystemOrCachedTime() - systemTime) > ONE_MINUTE) {
                    // For example a 90,000 ms gap triggers this fetch, while a 30,000 ms gap skips
                    // it.
                    networkTime.getGetNetworkTime().collect()
                }
                Success(true)
            } else
                Success(true)
        } catch (exception: ASDKException) {
            ExceptionError(exception)
        }
    }

    companion object{
        /**
         * One minute in milliseconds, the same unit as System.currentTimeMillis.
         */
        const val ONE_MINUTE: Int = 60 * 1000
    }
}
