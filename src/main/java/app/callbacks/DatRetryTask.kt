/*
 * Counts attempts in the shared argument map and either allows a retry by returning success or
 * returns the DAT response's stored exception as an error.
 */
package app.callbacks

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.datsdk.dat.model.DatResponse

class DatRetryTask : Task() {
    override suspend fun runTask(argument: HashMap<String, Any>, result: Result<*>?): Result<*>? {
        var retryCount = 1
        if (null != argument["DAT_RETRY_COUNT"]) {
            retryCount += argument["DAT_RETRY_COUNT"] as Int
        }
        argument["DAT_RETRY_COUNT"] = retryCount

        // With no stored count this becomes 1, so only the first call can retry. A stored 1
        // becomes 2 and yields the error.
        return if ((retryCount < 2) && (true == argument["RETRY_DAT_CALL"])) {
            Result.Success(true)
        } else {
            Result.ExceptionError(((argument["DAT_RESPONSE"]) as DatResponse).asdkException!!)
        }
    }
}
