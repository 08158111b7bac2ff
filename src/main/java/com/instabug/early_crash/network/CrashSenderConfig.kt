/*
 * Bundles a cache, a CrashSyncer delegate and an executor as an EarlyCrashNetwork, with its
 * timeout fixed at 3 seconds.
 */
package com.instabug.early_crash.network

import com.instabug.early_crash.caching.EarlyCrashCache
import java.util.concurrent.ExecutorService

internal class CrashSenderConfig(
    override val cacheHandler: EarlyCrashCache,
    val delegate: CrashSyncer,
    val executor: ExecutorService
) : EarlyCrashNetwork {
    override val timeoutSeconds: Long = 3L
}
