/*
 * Builds a new ScreenLoadingHandlerFactory on each call, combining a named single-thread executor
 * from PoolProvider, a fresh ScreenLoadingDependencies, and the configuration provider and logger
 * taken from ApmServiceLocator.
 */
package com.instabug.apm.screenloading.di

import com.instabug.apm.di.ApmProvider
import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.screenloading.handler.ScreenLoadingHandlerFactory
import com.instabug.library.util.threading.PoolProvider

internal class ScreenLoadingFactoryProvider: ApmProvider {
    override fun invoke(): Any {
        return ScreenLoadingHandlerFactory(
            executor = synchronized(ApmServiceLocator::class.java) {
                PoolProvider.getSingleThreadExecutor("screen-loading-executor")
            },
            dependencyFactory = ScreenLoadingDependencies(),
            configProvider = ApmServiceLocator.getApmConfigurationProvider(),
            logger = ApmServiceLocator.getApmLogger(),
        )
    }
}
