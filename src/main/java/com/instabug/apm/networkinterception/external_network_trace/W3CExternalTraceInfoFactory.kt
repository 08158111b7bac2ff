/*
 * Builds the trace-id info for one request from an optional captured id. When the W3C external
 * trace flag is off it returns null. A non-null input is treated as an id captured from the
 * request. Otherwise a new id is generated through the details provider and offered as a
 * traceparent header. Each sync field is filled only when its own configuration flag is on.
 */
package com.instabug.apm.networkinterception.external_network_trace

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.di.ApmProvider
import com.instabug.library.factory.ParameterizedFactory

internal class W3CExternalTraceInfoFactory(
    configProvider: ApmConfigurationProvider,
    traceProvider: W3CFormatDetailsProvider
) : ParameterizedFactory<String, W3CExternalNetworkTraceIdInfo?> {
    private val configuration: ConfigurationProvider = configProvider
    private val traceProvider: ApmProvider<W3CFormatDetails> = traceProvider

    override fun create(params: String?): W3CExternalNetworkTraceIdInfo? {
        return if (!configuration.isW3CExternalTraceIdEnabled())
            null
        else {
            // For example, a captured value with captured-id sync turned off gives isCaptured true
            // and leaves every other field null.
            if (params != null)
                W3CExternalNetworkTraceIdInfo(
                    isCaptured = true,
                    syncableCapturedTraceId = params.takeIf { configuration.isCapturedW3CTraceIdSyncEnabled() }
                )
            else
                traceProvider().run {
                    // The provider is invoked once per call, so fullyGeneratedId, the header value
                    // and any syncable id all carry the same generated string.
                    W3CExternalNetworkTraceIdInfo(
                        isCaptured = false,
                        pid = pid,
                        timestampSeconds = timestampSeconds,
                        fullyGeneratedId = traceFormat,
                        syncableGeneratedTraceId = traceFormat.takeIf { configuration.isGeneratedW3CTraceIdSyncEnabled() },
                        headers = listOf("traceparent" to traceFormat)
                    )
                }
        }
    }
}
