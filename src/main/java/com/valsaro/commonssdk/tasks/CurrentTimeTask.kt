package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Result.ExceptionError
import com.valsaro.commonssdk.Result.Success
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlinx.coroutines.flow.first

/**
 * [Task] implementation to check current time from system or network and report success,
 * or respond with an [ExceptionError] when the time lookup fails
 */

@Keep
class CurrentTimeTask: Task() {
    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*> {
        return try {
            val networkTime = NetworkTime.getInstance()
            if (networkTime.isAutoDateTimeSettingsDisabled()) {
                // first() suspends until one value is emitted and then discards it. A lookup
                // failure reaches the caller only as an ASDKException mapped to ExceptionError.
                networkTime.getSystemOrNetworkTime().first()
                Success(true)
            } else
                Success(true)
        } catch (exception: ASDKException) {
            ExceptionError(exception)
        }
    }
}
