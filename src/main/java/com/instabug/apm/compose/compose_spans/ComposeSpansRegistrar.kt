package com.instabug.apm.compose.compose_spans

import com.instabug.apm.compose.ComposeEventDispatcher
import com.instabug.apm.compose.ComposeEventListener
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpanConfigurationProvider
import com.instabug.apm.compose.compose_spans.handler.ComposeSpanHandler
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.library.factory.Factory
import java.util.concurrent.Executor

/**
 * Registers the compose spans event listener with [ComposeEventDispatcher] once,
 * when compose spans are enabled.
 *
 * @property configurationProvider Provides APM configuration settings.
 * @property executor Tagged ordered executor.
 * @property listenerFactory Factory for creating compose event listeners.
 * @property configuration Compose span-specific configuration provider.
 * @property spanHandler Handles compose span persistence.
 */
internal class ComposeSpansRegistrar(
    private val configurationProvider: ConfigurationProvider,
    private val executor: Executor,
    private val listenerFactory: Factory<ComposeEventListener>,
    private val configuration: ComposeSpanConfigurationProvider,
    private val spanHandler: ComposeSpanHandler,
) : ComposeSpansListenerRegistry {

    /**
     * Holding the listener makes registration happen at most once per registrar.
     */
    private var listener: ComposeEventListener? = null

    override fun registerListener() {
        // The lock makes the check and the add one step, so concurrent calls cannot add two
        // listeners to the dispatcher.
        synchronized(this) {
            if (this.listener != null) return
            // When disabled, nothing is stored, so a later call checks again and can still
            // register.
            if (!configuration.isEnabled) return

            listener = listenerFactory.create().also {
                ComposeEventDispatcher.listeners.add(it)
            }
        }
    }
}
