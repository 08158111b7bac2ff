/*
 * Sends one cached early crash and hands back a Runnable with the follow-up work instead of doing
 * that work right away. When crash sending is rate limited, the crash is dropped from the cache
 * without a request. Otherwise the request runs on the calling thread and its outcome is wrapped
 * in the returned task. Callers must run the task for the callback and the cache removal to
 * happen.
 */
package com.instabug.early_crash.network

import com.instabug.commons.logging.getOrReportError
import com.instabug.crash.settings.CrashRateLimitationSettings
import com.instabug.early_crash.caching.EarlyCrashCache
import com.instabug.early_crash.threading.ThreadExecutor
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.threading.SimpleCompletableFuture
import org.json.JSONObject

internal class NetworkCrashSyncer(
    private val cacheHandler: EarlyCrashCache,
    private val requestFactory: CrashRequestFactory,
    private val networkManager: NetworkManager,
    private val settings: CrashRateLimitationSettings
) : CrashSyncer {

    /**
     * Returns null when an exception escapes, after reporting it; in that case the crash stays in
     * the cache.
     */
    override fun submitCacheTask(
        key: String,
        dataJson: JSONObject,
        executionMode: ThreadExecutor,
        callback: (RequestResponse) -> Unit
    ): Runnable? = runCatching {
        if (settings.isRateLimited()) {
            Runnable {
                handleRateLimited(key, executionMode)
            }
        } else {
            // get() does not wait on the network, because startRequest always completes the future
            // before returning.
            startRequest(key, dataJson, executionMode, callback).get()
        }
    }.getOrReportError(null, "Error while syncing early crashes", true)

    private fun handleRateLimited(key: String, executionMode: ThreadExecutor) {
        cacheHandler.removeCrashByPath(key, executionMode)
        val apiType = "Crashes"
        InstabugSDKLogger.logWarning(
            "IBG-CR",
            String.format(
                "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.example/docs/rate-limits",
                apiType
            )
        )
    }

    private fun startRequest(
        key: String,
        dataJson: JSONObject,
        executionMode: ThreadExecutor,
        callback: (RequestResponse) -> Unit
    ): SimpleCompletableFuture<Runnable> {
        val futRef = SimpleCompletableFuture<Runnable>()
        val request = requestFactory.create(dataJson)

        if (request != null) {
            // The last crash time is recorded before sending, whether or not the request succeeds.
            settings.setLastCrashTime(TimeUtils.currentTimeMillis())
            networkManager.doRequestOnSameThread(
                1,
                request,
                true,
                object : Request.Callbacks<RequestResponse, Throwable> {
                    override fun onFailed(error: Throwable) {
                        // On failure the crash is still removed from the cache, so it is not
                        // retried.
                        futRef.complete(
                            Runnable {
                                InstabugSDKLogger.logError(
                                    "IBG-CR",
                                    "Failed to sync early crash with id $key: ${error.message}"
                                )
                                cacheHandler.removeCrashByPath(key, executionMode)
                            }
                        )
                    }

                    override fun onSucceeded(requestResponse: RequestResponse) {
                        futRef.complete(
                            Runnable {
                                callback(requestResponse)
                                // The callback runs before removal; if it throws, removal is
                                // skipped.
                                cacheHandler.removeCrashByPath(key, executionMode)
                            }
                        )
                    }
                })
        }

        // Nothing was dispatched: complete with a no-op task
        if (!futRef.isDone) {
            // Reached when the factory returned no request, or when no callback ran before
            // doRequestOnSameThread returned; the caller then gets an empty task and the crash
            // stays cached.
            futRef.complete(Runnable { })
        }

        return futRef
    }
}
