/*
 * Holds the live UI traces in one shared map keyed by a runtime trace ID, and drives each one
 * through the wrapper handler as it starts, ends, is cancelled or is marked pending. New traces
 * come from the factory returned by factoryProvider. The listener from listenerProvider saves
 * models on start or when marked pending, deletes them on end, and is started or stopped by
 * clearAll and finishAll. When either provider returns null, those steps are skipped.
 */
package com.instabug.apm.uitrace.repo

import com.instabug.apm.cache.model.CachedUiTrace
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.uitrace.UiTraceComponents
import com.instabug.apm.uitrace.di.ParameterizedFactoryProvider
import com.instabug.apm.uitrace.di.SingletonProvider
import com.instabug.apm.uitrace.handler.UiTraceHandler2
import com.instabug.apm.uitrace.handler.UiTraceWrapperHandler
import com.instabug.apm.uitrace.model.UiTraceEndParams
import com.instabug.apm.uitrace.model.UiTraceInitParams
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.util.collections.LimitedLinkedHashmap

internal class UiTraceRepositoryImpl(
    private val listenerProvider: SingletonProvider<UiTraceHandler2>,
    private val factoryProvider: ParameterizedFactoryProvider<UiTraceComponents>,
    private val logger: InternalLogger,
    private val handler: UiTraceWrapperHandler
) : UiTraceRepository {

    /**
     * Built on first access with a limit argument of 5; every method reads and changes this one
     * instance.
     */
    private val uiTracesMap: LimitedLinkedHashmap<String, UiTraceComponents> by lazy {
        LimitedLinkedHashmap(5)
    }

    override fun clearAll() {
        // Each trace is cancelled before the map is emptied, and the listener is started again
        // afterwards.
        uiTracesMap.values.forEach {
            handler.onTraceCancel(it)
        }
        uiTracesMap.clear()
        listenerProvider()?.start()
    }

    override fun finishAll() {
        // Only the hang handlers are stopped and reset; the traces stay in the map.
        uiTracesMap.values.asSequence()
            .map { it.uiHangsHandler }
            .forEach {
                it.stop()
                it.reset()
            }
        listenerProvider()?.stop()
    }

    override fun markPendingTraces(reason: String) {
        runCatching {
            uiTracesMap
                .values.asSequence()
                .map {
                    it.uiTraceModel
                }.filter {
                    // Traces that already have a reason keep it and are not saved again.
                    it.pendingReason == null
                }.forEach { uiTrace ->
                    uiTrace.pendingReason = reason
                    listenerProvider()?.save(uiTrace)
                }
        }.onFailure(::reportError)
    }

    override fun createTrace(
        timeStampMicros: Long,
        runtimeTraceId: String
    ): UiTraceComponents? {
        // A blank ID gives null without touching the map; a null factory or a null create result
        // also gives null.
        return if (runtimeTraceId.isBlank()) {
            null
        } else {
            val factory = factoryProvider() ?: return null
            val uiTraceComponents = factory.create(timeStampMicros) ?: return null

            // Overwrites any entry already held under the same ID.
            uiTracesMap[runtimeTraceId] = uiTraceComponents
            uiTraceComponents
        }
    }

    override fun endAll(params: UiTraceEndParams) {
        val uiTraces = uiTracesMap

        runCatching {
            // If a call throws, the remaining traces are skipped and the map is not cleared; the
            // error is only reported.
            uiTraces.values.forEach {
                handler.onTraceEnd(it, params)
                listenerProvider()?.delete(it.uiTraceModel)
            }
            uiTraces.clear()
        }.onFailure(::reportError)
    }

    override fun initTrace(runtimeTraceId: String, params: UiTraceInitParams) {
        // An existing trace is reused, so the given timestamp is ignored for it.
        val uiTraceComponents = getOrCreateTrace(params.timeStampMicros, runtimeTraceId)
        uiTraceComponents?.let {
            handler.onTraceStart(it, params)
            listenerProvider()?.save(it.uiTraceModel)
        }
    }

    override fun endTrace(runtimeTraceId: String, params: UiTraceEndParams): CachedUiTrace? {
        val uiTraceComponents = uiTracesMap[runtimeTraceId]
        if (uiTraceComponents == null) {
            logger.logError("uiTraceModel is null, can't update")
            return null
        }

        // Removal comes after ending and deleting, so if either of those throws, the entry stays
        // in the map and null is returned.
        return runCatching {
            handler.onTraceEnd(uiTraceComponents, params)
            listenerProvider()?.delete(uiTraceComponents.uiTraceModel)
            uiTracesMap.remove(runtimeTraceId)
            uiTraceComponents.uiTraceModel
        }.onFailure(::reportError).getOrNull()
    }

    private fun reportError(throwable: Throwable) {
        logger.logException(throwable.message.orEmpty(), throwable)
        NonFatalsLogger.reportNonFatal(0, throwable.message, throwable)
    }

    override fun getOrCreateTrace(
        timeStampMicros: Long,
        runtimeTraceId: String
    ): UiTraceComponents? {
        // The timestamp is used only when no entry exists and a new trace is created.
        return uiTracesMap[runtimeTraceId] ?: createTrace(
            timeStampMicros,
            runtimeTraceId
        )
    }
}
