/*
 * Acts as a one-argument function reference to postNetworkLoggingTask on
 * InterceptorsServiceLocator; calling it queues the given Runnable on a background executor.
 */
package com.instabug.library.di

import com.instabug.apm.di.InterceptorsServiceLocator
import com.instabug.library.util.threading.PoolProvider
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NetworkLoggingTaskPoster(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    InterceptorsServiceLocator::class.java,
    "postNetworkLoggingTask",
    "postNetworkLoggingTask(Ljava/lang/Runnable;)V",
    0
), (Runnable) -> Unit {
    override fun invoke(p1: Runnable) {
        // This is the same executor name that endNetworkLog uses for dispatching finished logs.
        PoolProvider.postOnExecutor(p1, "network_log_thread_executor")
    }
}
