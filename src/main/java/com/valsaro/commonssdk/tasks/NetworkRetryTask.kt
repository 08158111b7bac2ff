package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Result.ExceptionError
import com.valsaro.commonssdk.Result.Success
import com.valsaro.commonssdk.Task
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

/**
 * [Task] implementation to retry a NetworkTasks N number of times and, once the retries are used up,
 * respond with the client [Event] stored under [RETRY_FAILED_RESULT] or a retry failed exception
 *
 * @property opData [HashMap] of the operation data for the task, where the key is for the data,
 * and the value is the data itself
 * @property retryCount [Int] the number of retries to attempt, if not defined it will default to
 * 2
 */
@Keep
class NetworkRetryTask(
    val opData: HashMap<String, Any>,
    private val retryCount: Int = DEFAULT_RETRY_COUNT
    ) : Task() {
    /**
     * Never reset, so one instance allows retryCount passes in total across all runs.
     */
    var tries = 0

    init {
        // Writes the limit into the map given to the constructor, which need not be the map later
        // passed to runTask.
        opData[RETRY_COUNT_KEY] = retryCount
    }

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*> {
        // With the default of 2, the first two calls return Success and the third returns the
        // failure result.
        return if (tries < retryCount) {
            tries++
            Success(true)
        } else {
            // An absent or non-Event value falls through to RetryFailedException.
            when (val failedResult = opData[RETRY_FAILED_RESULT]) {
                is Event -> Result.Error(failedResult)
                else -> {
                    ExceptionError(CustomException.RetryFailedException())
                }
            }
        }
    }

    @Keep
    companion object {
        // Number of retryCount attempts
        const val DEFAULT_RETRY_COUNT = 2

        const val RETRY_COUNT_KEY = "RETRY_COUNT"
        const val RETRY_FAILED_RESULT = "RetryFailedResult"
    }
}
