package com.instabug.early_crash.threading

import com.instabug.library.util.threading.PoolProvider

internal interface ThreadExecutor {

    fun <T> executeForResult(block: () -> T): T

    fun execute(block: () -> Unit)

    /**
     * Holds the available execution strategies.
     *
     * [orderedExecutorLazy] runs tasks in the order they are received on the ordered executor.
     *
     * [directExecutorLazy] runs the task immediately on the calling thread.
     */
    companion object ExecutorHolder {
        val directExecutorLazy: Lazy<ThreadExecutor> = lazy {
            object : ThreadExecutor {
                override fun <T> executeForResult(block: () -> T): T {
                    return block()
                }

                override fun execute(block: () -> Unit) {
                    block()
                }
            }
        }

        // Built on first access, so the pool provider is not touched until an ordered task is
        // needed.
        val orderedExecutorLazy: Lazy<ThreadExecutor> = lazy {
            EarlyCrashCacheExecutorProvider(PoolProvider.getInstance().orderedExecutor)
        }

        // Always hands out the ordered executor; the direct executor is reached only through
        // directExecutorLazy.
        fun getExecutor(): ThreadExecutor {
            return orderedExecutorLazy.value
        }
    }
}
