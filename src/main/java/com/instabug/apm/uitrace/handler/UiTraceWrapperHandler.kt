/*
 * Fills and tears down the per-trace components. onTraceStart attaches the power listener to both
 * power providers, starts hang tracking, and copies the init params and current session id into
 * the trace model. onTraceEnd completes the model with duration, drop times and names, flushes web
 * view data, then runs onTraceCancel. That detaches the listener, stops and resets hang tracking
 * and removes the web view handler. Providers that return null are skipped.
 */
package com.instabug.apm.uitrace.handler

import com.instabug.apm.di.ApmProvider
import com.instabug.apm.handler.session.SessionHandler
import com.instabug.apm.uitrace.UiTraceComponents
import com.instabug.apm.uitrace.di.PowerManagementProvider
import com.instabug.apm.uitrace.di.PowerStateProvider
import com.instabug.apm.uitrace.di.WebViewManagerProvider
import com.instabug.apm.uitrace.model.UiTraceEndParams
import com.instabug.apm.uitrace.model.UiTraceInitParams
import com.instabug.apm.util.powermanagement.PowerSaveObserver
import com.instabug.apm.util.powermanagement.PowerStateManager
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManager

internal class UiTraceWrapperHandler(
    powerManagerProvider: PowerManagementProvider,
    powerSaveListenerProvider: PowerStateProvider,
    webviewTraceManagerProvider: WebViewManagerProvider,
    private val sessionCacheProvider: SessionHandler,
) : UiTraceListener {
    private val powerManagerProvider: ApmProvider<PowerStateManager?> = powerManagerProvider
    private val powerSaveListenerProvider: ApmProvider<PowerSaveObserver?> = powerSaveListenerProvider
    private val webviewTraceManagerProvider: ApmProvider<WebViewTraceManager?> = webviewTraceManagerProvider

    override fun onTraceStart(
        components: UiTraceComponents,
        initParams: UiTraceInitParams,
    ) {
        val powerStateListener = components.powerListener
        // One listener serves both the power state manager and the power save observer, and
        // onTraceCancel removes it from the same two.
        powerManagerProvider.invoke()?.addListener(powerStateListener)
        powerSaveListenerProvider.invoke()?.addListener(powerStateListener)

        components.uiHangsHandler.start()

        components.uiTraceModel.apply {
            name = initParams.name
            screenTitle = initParams.screenTitle
            // The session id is null when no session is current at start.
            sessionId = sessionCacheProvider.getCurrentSession()?.id
            batteryLevel = initParams.batteryLevel
            powerSaveModeEnabled = initParams.isPowerSaveModeEnabled
            screenOrientation = initParams.screenOrientation
            startTime = initParams.startTimeMicro
            startElapsedRealtime = initParams.startTimeElapsedRealtime
            isUserDefined = initParams.isUserDefined
        }
    }

    override fun onTraceEnd(
        components: UiTraceComponents,
        endParams: UiTraceEndParams,
    ) {
        components.uiTraceModel.apply {
            refreshRate = endParams.refreshRate
            // Example: startElapsedRealtime 4,800,000 and elapsedTimeMicro 6,300,000 give a
            // duration of 1,500,000, so both must use the same clock and unit.
            duration = endParams.elapsedTimeMicro - startElapsedRealtime
            // A null name compares as an empty string; activityClassName is set only when it
            // differs from the trace name and is left untouched when they match.
            if ((name ?: "") != endParams.activityClassName) {
                activityClassName = endParams.activityClassName
            }
            moduleName = endParams.moduleName
            // The hang model must be read before onTraceCancel resets the hangs handler below;
            // with no model, both drop durations are -1.
            components.uiHangsHandler.getUiHangModel()?.let {
                smallDropsDuration = it.smallDropsDuration
                largeDropsDuration = it.largeDropsDuration
            } ?: run {
                largeDropsDuration = -1L
                smallDropsDuration = -1L
            }
        }

        components.webViewTraceHandler?.flush()

        onTraceCancel(components)
    }

    override fun onTraceCancel(components: UiTraceComponents) {
        val powerStateListener = components.powerListener
        powerManagerProvider.invoke()?.removeListener(powerStateListener)
        powerSaveListenerProvider.invoke()?.removeListener(powerStateListener)

        components.uiHangsHandler.apply {
            stop()
            reset()
        }

        components.webViewTraceHandler?.let { webViewTraceHandler ->
            webviewTraceManagerProvider.invoke()?.removeHandler(webViewTraceHandler)
        }
    }
}
