package com.instabug.early_crash.network

import com.instabug.commons.logging.reportIfFailure
import com.instabug.crash.OnCrashSentCallback
import com.instabug.crash.models.CrashMetadata
import com.instabug.early_crash.caching.EarlyCrashCache
import com.instabug.early_crash.threading.ThreadExecutor
import com.instabug.library.map.Mapper
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject
import java.util.concurrent.ExecutorService

internal class CrashSenderImpl(
    override val cacheHandler: EarlyCrashCache,
    val delegate: CrashSyncer,
    val executor: ExecutorService,
    val mapper: Mapper<Pair<JSONObject, RequestResponse?>, CrashMetadata?>,
    private val callback: OnCrashSentCallback
) : EarlyCrashNetwork {

    /**
     * Sends the cached crash report with the given [id].
     *
     * - Retrieves the corresponding crash data from the cache.
     * - If data exists, it is submitted through [delegate] and the returned task is run.
     * - On response, the crash data and the response are mapped to [CrashMetadata],
     *   which is passed to [callback].
     * - If no data is found, an error is logged.
     */
    fun sendCrash(id: String) {
        // Failures in the cache read, the submission or the task run are reported here and never
        // thrown to the caller.
        runCatching {

            // The cache read and the submission both use the executor from
            // ThreadExecutor.getExecutor().
            val crashDataJson = cacheHandler.getCrashData(
                key = id,
                executionMode = ThreadExecutor.getExecutor())
            if (crashDataJson != null) {
                // A null task (for example after an error in the delegate) is skipped and nothing
                // is sent.
                val task  = delegate.submitCacheTask(
                    key = id,
                    dataJson = crashDataJson,
                    executionMode = ThreadExecutor.getExecutor()) {
                   // Runs only on a successful response. When the mapper returns null, such as
                   // when the response has no id, callback is not called.
                   val pair = crashDataJson to it
                   val data =  mapper.map(pair)
                    data?.let {
                        callback.onCrashSent(it)
                    }
                } as Runnable?
                task?.run()
            }else {
                InstabugSDKLogger.logError("IBG-CR","Something went wrong retrieving crash with id $id")
            }
        }.reportIfFailure("Something went wrong retrieving crash with id $id", true)
    }



}
