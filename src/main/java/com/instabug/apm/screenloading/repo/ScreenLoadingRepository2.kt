/*
 * Keeps one in-progress screen-loading record per screen name in a map that is given a limit of
 * five entries. startLoading or startIfAbsent creates a metric handler from the factory and stores
 * it with the start time. recordMetric and addMetric write timing captures into that handler.
 * endLoadingFor and endAll report the stored records and then drop them. Reporting saves the
 * handler's trace model through the UI trace cache handler, and only when the validator accepts
 * it.
 */
package com.instabug.apm.screenloading.repo

import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler
import com.instabug.apm.cache.model.TraceModel
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingMetricHandler
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.screenloading.ScreenLoadingFactory
import com.instabug.apm.sanitization.ValueValidator
import com.instabug.apm.screenloading.validator.UiTraceMetricsValidator
import com.instabug.library.factory.Factory
import com.instabug.library.util.collections.LimitedLinkedHashmap

internal class ScreenLoadingRepository2(
    screenLoadingFactory: ScreenLoadingFactory,
    private val uiTraceCacheHandler: UiTraceCacheHandler,
    validator: UiTraceMetricsValidator
) : ScreenLoadingRepository {

    private val factory: Factory<UiLoadingMetricHandler>
    private val validator: ValueValidator<TraceModel> = validator
    /**
     * Keys may be null, so a null screen name is tracked like any other name. The limit of 5 is
     * passed to LimitedLinkedHashmap.
     */
    private val wrappers = LimitedLinkedHashmap<String?, ScreenLoadingWrapper>(5)

    init {
        factory = screenLoadingFactory
    }

    override fun clearAll() {
        wrappers.clear()
    }

    override fun recordMetric(
        screenName: String?,
        timeMetric: EventTimeMetricCapture
    ) {
        // Writes event 9 only when the handler already has it, so this replaces an existing
        // capture and never adds one. An unknown screen is ignored.
        wrappers[screenName]?.uiLoadingMetricHandler?.let { uiLoadingMetricHandler ->
            if (uiLoadingMetricHandler.hasMetric(9)) {
                uiLoadingMetricHandler.setMetric(9, timeMetric)
            }
        }
    }

    override fun addMetric(
        traceEvent: Int,
        timeMetric: EventTimeMetricCapture,
        screenName: String?
    ) {
        // Does nothing when no loading was started for this screen name.
        wrappers[screenName]?.uiLoadingMetricHandler?.setMetric(traceEvent, timeMetric)
    }

    override fun startLoading(timeInMicros: Long, screenName: String?) {
        val screenLoadingWrapper =
            ScreenLoadingWrapper(factory.create(), timeInMicros)
        // Replaces any wrapper already stored under this name, dropping the old one without
        // reporting it.
        wrappers[screenName] = screenLoadingWrapper
    }

    override fun endLoadingFor(screenName: String?) {
        wrappers[screenName]?.let {
            reportWrapper(it)
        }
        // Removal runs even when nothing was stored, so ending an unknown screen is a no-op.
        wrappers.remove(screenName)
    }

    override fun endAll() {
        wrappers.forEach {
            reportWrapper(it.value)
        }
        // The map is cleared after the loop rather than inside it, so forEach never walks a map
        // that is being changed.
        wrappers.clear()
    }

    private fun reportWrapper(wrapper: ScreenLoadingWrapper) {
        val traceModel = wrapper.uiLoadingMetricHandler.traceModel
        if (traceModel != null) {
            val traceModelIfValid = if (validator.validate(traceModel)) {
                traceModel
            } else {
                null
            }
            traceModelIfValid?.let {
                // The id passed here is the timeInMicros given to startLoading, which was stored
                // as the wrapper's uiTraceId.
                uiTraceCacheHandler.save(traceModelIfValid, wrapper.uiTraceId)
            }
        }
    }

    override fun startIfAbsent(timeInMicros: Long, screenName: String?) {
        // Unlike startLoading, this keeps an existing record and its original start time.
        if (wrappers[screenName] == null) {
            startLoading(timeInMicros, screenName)
        }
    }

}
