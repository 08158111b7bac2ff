package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Result.ExceptionError
import com.valsaro.commonssdk.Result.Success
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler

/**
 * [Task] implementation to check network connectivity and report success, or respond with an
 * [ExceptionError] for [ExceptionCode.NO_NETWORK] when there is no network
 */
@Keep
class CheckNetworkTask : Task() {
    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*> {
        // Fails with NO_NETWORK and uses that code's own description as the message. A connected
        // device gets Success(true) with no other data.
        return if (!NetworkUtils.isNetworkActive()) {
            val exception = ExceptionHandler.getOrCreateInstance().createCustomException(
                ExceptionCode.NO_NETWORK,
                ExceptionCode.NO_NETWORK.errorDescription
            )
            ExceptionError(exception)
        } else Success(true)
    }
}
