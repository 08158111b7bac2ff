/*
 * Builds the compose span objects lazily and caches them: a configuration, a session-scoped span
 * handler backed by database storage, and a registrar that connects a listener factory to the
 * event dispatcher. The configuration is created once, under a lock on the ApmServiceLocator
 * class, and is held strongly. The handler is held only through a weak reference, so it is rebuilt
 * after it is garbage collected. Each builder returns null as soon as a required core dependency
 * is missing, and createDispatcher needs getSpanHandler and getConfiguration to succeed.
 */
package com.instabug.apm.compose.compose_spans

import com.instabug.apm.common.concurrent.TaggedOrderedExecutorService
import com.instabug.apm.compose.ComposeEventListener
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpanConfiguration
import com.instabug.apm.compose.compose_spans.handler.ComposeSpanHandler
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansDatabaseStorage
import com.instabug.apm.compose.compose_spans.handler.SessionComposeSpansRecorder
import com.instabug.apm.compose.compose_spans.model.ComposeSpanModelFactory
import com.instabug.apm.compose.compose_spans.model.transform.ComposableNameMapper
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansContentValuesMapper
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansJsonMapper
import com.instabug.apm.configuration.ConfigurationPreferences
import com.instabug.apm.di.ApmServiceLocator
import com.instabug.library.factory.Factory
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.threading.PoolProvider
import java.lang.ref.WeakReference

object ComposeSpansServiceLocator {
    /**
     * Volatile so that the unlocked first check in getConfiguration sees a configuration fully
     * built by another thread.
     */
    @Volatile
    private var cachedConfiguration: ComposeSpanConfiguration? = null

    @Volatile
    private var cachedHandlerRef: java.lang.ref.WeakReference<ComposeSpanHandler>? = null

    /**
     * Holds the registrar from the latest createDispatcher call; each call replaces it.
     */
    @Volatile
    private var cachedDispatcher: ComposeSpansRegistrar? = null

    @JvmStatic
    fun getSpanHandler(): ComposeSpanHandler? {
        // Acquire data without synchronization overhead if possible
        val cachedRef = cachedHandlerRef
        // Fast path: a live handler is returned without taking the lock.
        val handler = cachedRef?.get()
        if (handler != null) return handler

        // If cached handler is missing or garbage collected,
        // we acquire the lock to create a new instance
        synchronized(ApmServiceLocator::class.java) {
            // Double check in case another thread already created it while this one was waiting for the lock
            val secondRef = cachedHandlerRef
            val existingHandler = secondRef?.get()
            if (existingHandler != null) return existingHandler

            // Create new instance using the provider method
            val newHandler = createSpanHandler()
            // createSpanHandler stores the handler in cachedHandlerRef itself. When it returns
            // null, nothing is cached and the next call tries again.
            return newHandler
        }
    }

    @JvmStatic
    internal fun createSpanHandler(): SessionComposeSpansRecorder? {
        // Both the session state handler and the database manager are required; if either is
        // missing, no handler is built.
        val sessionHandler = ApmServiceLocator.getSessionStateHandler() ?: return null
        val databaseManager = ApmServiceLocator.getDatabaseManager() ?: return null

        val storage = ComposeSpansDatabaseStorage(
            ApmServiceLocator.getInternalLogger(),
            databaseManager,
            ComposeSpansContentValuesMapper(),
            ComposeSpanModelFactory()
        )

        // If no configuration is available, the storage built above is discarded and null is
        // returned.
        val configuration = getConfiguration() ?: return null

        val handler = SessionComposeSpansRecorder(
            storage,
            sessionHandler,
            configuration,
            ApmServiceLocator.getInternalLogger()
        )

        // Only a weak reference is cached, so the handler survives only while something else holds
        // it, such as the repository built in createDispatcher.
        cachedHandlerRef = WeakReference(handler)

        return handler
    }

    @JvmStatic
    internal fun createDispatcher(): ComposeSpansRegistrar? {
        val handler = getSpanHandler() ?: return null
        val mapper = ComposeSpansRepositoryImpl(
            handler,
            ApmServiceLocator.getSessionHandler(),
            ComposeSpansJsonMapper(),
            ComposableNameMapper(ApmServiceLocator.getInternalLogger())
        )

        val factory = ComposeEventListenerFactory(mapper)
        val configuration = getConfiguration() ?: return null
        // This second lookup normally returns the same instance as the first, because the
        // repository built above keeps that handler strongly reachable.
        val spanHandler = getSpanHandler() ?: return null

        val dispatcher = ComposeSpansRegistrar(
            ApmServiceLocator.getApmConfigurationProvider(),
            TaggedOrderedExecutorService(PoolProvider.getInstance().orderedExecutor, "ComposeEventDispatcher"),
            factory,
            configuration,
            spanHandler
        )

        cachedDispatcher = dispatcher

        return dispatcher
    }

    @JvmStatic
    fun getConfiguration(): ComposeSpanConfiguration? {
        if (cachedConfiguration == null) {
            synchronized(ApmServiceLocator::class.java) {
                if (cachedConfiguration == null) {
                    // A missing settings object or preferences reader returns null from inside the
                    // lock and leaves the cache empty, so a later call tries again.
                    val apmSettings = ApmServiceLocator.getApmSettings() ?: return null
                    val configurationPreferences =
                        ConfigurationPreferences(
                            ApmServiceLocator.getSharedPreferencesReader() ?: return null
                        )
                    cachedConfiguration = ComposeSpanConfiguration(
                        ApmServiceLocator.getApmConfigurationProvider(),
                        CoreServiceLocator.createLimitConstraintsApplier(),
                        apmSettings,
                        configurationPreferences
                    )
                }
            }
        }

        return cachedConfiguration
    }

    private class ComposeEventListenerFactory(
        private val repository: ComposeSpansRepository
    ) : Factory<ComposeEventListener> {
        /**
         * Every listener this factory creates shares one repository, and therefore one set of
         * pending spans.
         */
        override fun create(): ComposeEventListener {
            return ComposeSpansEventListener(repository)
        }
    }
}
