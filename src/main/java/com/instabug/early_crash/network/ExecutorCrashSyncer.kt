package com.instabug.early_crash.network

import com.instabug.early_crash.threading.ThreadExecutor
import com.instabug.library.networkv2.RequestResponse
import org.json.JSONObject
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/**
 * Runs the delegate's submitCacheTask on the executor instead of the caller's thread. What comes
 * back is the delegate's task, taken from the Future once submit has finished.
 */
internal class ExecutorCrashSyncer(
    private val delegate: CrashSyncer,
    private val executor: ExecutorService
) : CrashSyncer {

    override fun submitCacheTask(
        key: String,
        dataJson: JSONObject,
        executionMode: ThreadExecutor,
        callback: (RequestResponse) -> Unit
    ) = executor.submit(
        Callable {
            delegate.submitCacheTask(key, dataJson, executionMode, callback)
        }
    ).get()
}
