package com.evdedex.infra.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor

object ThreadPoolExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    var scheduledExecutor: ScheduledThreadPoolExecutor? = null

    fun run(runnable: Runnable) {
        executor.execute(runnable)
    }
}
