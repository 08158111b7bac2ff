/*
 * Callers arriving while a run is active await the same Deferred. A call made after it finishes
 * starts a new run, so results are not kept.
 */
package com.meldalio.tworld.twcore.network.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Lets concurrent callers share one running operation instead of starting it again.
 */
class ConcurrentRequestHelper<T> @Inject constructor() {
    private val mutex = Mutex()
    private lateinit var deferredOperation: Deferred<T?>

    suspend fun execute(operation: suspend () -> T?): T? {
        return withContext(Dispatchers.Default) {
            (if (::deferredOperation.isInitialized && deferredOperation.isActive) deferredOperation else null)
                ?.let {
                    // Lock-free fast path for joining a run already in progress.
                    return@withContext it.await()
                }
            mutex.withLock {
                // Rechecked under the lock so that two callers racing past the fast path start
                // only one run.
                if (!::deferredOperation.isInitialized || !deferredOperation.isActive) {
                    // An own scope, not the caller's, so cancelling one waiter leaves the shared
                    // run going. Its exception reaches every waiter through await.
                    deferredOperation = CoroutineScope(Dispatchers.Default).async { operation() }
                }
            }
            deferredOperation.await()
        }
    }
}
