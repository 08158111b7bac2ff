/*
 * Creates a ScreenLoadingCallbackHandler for each repository passed to create. Every handler it
 * creates shares the factory's executor, dependency provider, configuration and logger.
 */
package com.instabug.apm.screenloading.handler

import android.os.Handler
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.di.ApmProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.screenloading.di.ScreenLoadingDependencies
import com.instabug.apm.screenloading.repo.ScreenLoadingRepository
import com.instabug.library.factory.ParameterizedFactory
import java.util.concurrent.Executor

internal class ScreenLoadingHandlerFactory(
    private val executor: Executor,
    dependencyFactory: ScreenLoadingDependencies,
    configProvider: ApmConfigurationProvider,
    private val logger: InternalLogger,

    ) : ParameterizedFactory<Any> {

    /**
     * The assignment compiles only because ScreenLoadingDependencies is an ApmProvider of Handler.
     */
    private val dependencyFactory: ApmProvider<Handler> = dependencyFactory
    private val configProvider: ConfigurationProvider = configProvider

    override fun create(o: Any): ScreenLoadingCallbackHandler {
        // The argument is untyped, so anything other than a ScreenLoadingRepository throws a
        // ClassCastException here.
        val repository = o as ScreenLoadingRepository
        return ScreenLoadingCallbackHandler(
            executor,
            dependencyFactory,
            configProvider,
            repository,
            logger
        )
    }
}
