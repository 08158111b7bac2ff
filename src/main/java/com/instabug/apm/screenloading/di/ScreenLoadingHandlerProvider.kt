/*
 * Builds a new ScreenLoadingHandler on each call, passing it the configuration provider, UI trace
 * cache handler and logger from ApmServiceLocator plus the named single-thread executor.
 */
package com.instabug.apm.screenloading.di

import com.instabug.apm.di.ApmProvider
import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.screenloading.handler.ScreenLoadingHandler
import com.instabug.library.util.threading.PoolProvider

internal class ScreenLoadingHandlerProvider : ApmProvider {
    override fun invoke(): Any {
        return ScreenLoadingHandler(
            configProvider = ApmServiceLocator.getApmConfigurationProvider(),
            cacheHandler = ApmServiceLocator.getUiTraceCacheHandler(),
            executor = synchronized(ApmServiceLocator::class.java) {
                PoolProvider.getSingleThreadExecutor("screen-loading-executor")
            },
            logger = ApmServiceLocator.getApmLogger(),
        )
    }
}
