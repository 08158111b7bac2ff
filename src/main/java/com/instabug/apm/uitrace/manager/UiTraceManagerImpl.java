/*
 * Coordinates UI trace collection by attaching and detaching activity-lifecycle listeners on a
 * shared ActivityCallbackRegistry according to feature settings. start, stop and startOnLaunch do
 * not attach anything themselves; they hand this object and a code to tasks run on the executor,
 * while initialize, updateConfig and attachHandler do the attaching. Depending on
 * SettingsManager's feature state, attachHandler installs either the activity callback or the UI
 * hang handler, and the custom trace callback is added alongside when custom traces are enabled.
 * The fields holding attached objects also serve as markers against attaching twice, and
 * updateConfig clears them when the feature is turned off.
 */
package com.instabug.apm.uitrace.manager;

import android.content.Context;

import com.instabug.apm.configuration.ConfigurationProvider;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.AppContextProvider;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.uitrace.activitycallbacks.ActivityCallbackRegistry;
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallbacks;
import com.instabug.apm.uitrace.di.CustomUiTraceProvider;
import com.instabug.apm.uitrace.di.UiTraceActivityCallbacksProvider;
import com.instabug.apm.uitrace.di.UiTraceHandlerProvider;
import com.instabug.apm.uitrace.handler.UiTraceHandler;
import com.instabug.apm.uitrace.repo.UiTraceRepository;
import com.instabug.apm.util.ApmLogger;
import com.instabug.apm.util.device.DeviceStateProvider;
import com.instabug.apm.util.device.DeviceStateProviderImpl;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import app.callbacks.DispatchTask;
import app.callbacks.UiTraceReportTask;
import app.callbacks.UiTraceStateTask;

import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class UiTraceManagerImpl implements UiTraceManager {
    public final ActivityCallbackRegistry activityCallbacks;
    public final ApmProvider activityCallbackProvider;
    public final ApmProvider uiHangProvider;
    public final ApmProvider customTraceProvider;
    public final ConfigurationProvider configuration;
    public final Executor executor;
    public final UiTraceRepository repository;
    public final InstabugInternalTrackingDelegate trackingDelegate;
    public final DeviceStateProvider deviceInfo;
    public final SettingsManager settingsManager;
    public final InternalLogger logger;
    public final ApmProvider contextProvider;

    /**
     * Null means not attached. attachHandler sets it when the feature state is not 2, and
     * updateConfig clears it.
     */
    public UiTraceHandler uiHangHandler;
    /**
     * Null means not attached. attachHandler sets it when the feature state is 2, and updateConfig
     * clears it.
     */
    public UiTraceActivityCallbacks activityCallback;
    /**
     * Attached only when the feature state is 2 and custom traces are enabled in the
     * configuration; null otherwise.
     */
    private UiTraceActivityCallbacks customTraceCallback;


    public UiTraceManagerImpl(ActivityCallbackRegistry activityCallbacks,
                              UiTraceActivityCallbacksProvider activityCallbackProvider,
                              UiTraceHandlerProvider uiHangProvider,
                              CustomUiTraceProvider customTraceProvider,
                              ApmConfigurationProvider configuration,
                              Executor executor,
                              UiTraceRepository repository,
                              InstabugInternalTrackingDelegate trackingDelegate,
                              DeviceStateProviderImpl deviceInfo,
                              SettingsManager settingsManager,
                              InternalLogger logger,
                              AppContextProvider contextProvider) {
        this.activityCallbacks = activityCallbacks;
        this.activityCallbackProvider = activityCallbackProvider;
        this.uiHangProvider = uiHangProvider;
        this.customTraceProvider = customTraceProvider;
        this.configuration = configuration;
        this.executor = executor;
        this.repository = repository;
        this.trackingDelegate = trackingDelegate;
        this.deviceInfo = deviceInfo;
        this.settingsManager = settingsManager;
        this.logger = logger;
        this.contextProvider = contextProvider;
    }

    /**
     * Posts a report of the given interval on the handler's executor.
     *
     * @param startTime Start of the interval.
     * @param endTime   End of the interval.
     */
    public void reportUiTrace(long startTime, long endTime) {
        // Does nothing when no hang handler is attached; the report runs on the handler's own
        // executor, not on this manager's.
        UiTraceHandler handler = uiHangHandler;
        if (handler != null) {
            UiTraceReportTask task = new UiTraceReportTask(handler, startTime, endTime);
            handler.executor.execute(task);
        }
    }

    @Override
    public void stop() {
        // Only queues a state task; the code passed here, 1, differs from the 0 that start passes.
        executor.execute(new UiTraceStateTask(this, 1));
    }

    @Override
    public void start() {
        executor.execute(new UiTraceStateTask(this, 0));
    }

    @Override
    public void startOnLaunch() {
        EventTimeMetricCapture timeMetricCapture = new EventTimeMetricCapture();
        // The start time is read here on the caller's thread, so queueing delay on the executor
        // does not shift it; isUiTraceEnabled decides which clock reading is used.
        long startTime = isUiTraceEnabled() ? timeMetricCapture.getTimeStampMicro() : timeMetricCapture.getMicroTime();
        executor.execute(new DispatchTask(this, startTime, 3));
    }

    /**
     * Initializes UI traces.
     */
    public void initialize() {
        Object result;
        // Any failure while attaching is wrapped in a Kotlin Result and logged, so exceptions from
        // attaching do not reach the caller.
        try {
            boolean isUiTraceEnabled = isUiTraceEnabled();
            // Custom traces need both a feature state of 2 and the configuration flag, while
            // attachHandler needs only the feature flag.
            if (isUiTraceEnabled && configuration.isCustomUiTraceEnabled()) {
                attachCustomTrace();
            }
            if (configuration.isUiTraceFeatureEnabled()) {
                attachHandler();
            }
            result = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable t) {
            result = Result.constructor_impl(ResultKt.createFailure(t));
        }
        Throwable error = Result.exceptionOrNull_impl(result);
        if (error != null) {
            ApmLogger.logError(logger, "Error while initializing Ui traces feature", error);
        }
    }

    /**
     * Checks if UI traces are enabled.
     *
     * @return true if UI traces are enabled, false otherwise.
     */
    public boolean isUiTraceEnabled() {
        Object contextObject = contextProvider.invoke();
        Context context = (Context) contextObject;
        // Only feature state 2 counts as enabled and every other value gives false; the context is
        // fetched anew on each call.
        return SettingsManager.getFeatureState(context) == 2;
    }

    /**
     * Applies the current configuration, attaching or detaching the handlers.
     */
    public void updateConfig() {
        ConfigurationProvider config = configuration;
        boolean enabled = config.isUiTraceFeatureEnabled();
        UiTraceRepository repo = repository;
        // Re-running this while enabled does not attach duplicates, because attachHandler and
        // attachCustomTrace skip objects already held. Auto traces are cleared from the repository
        // whenever auto tracing is off.
        if (enabled) {
            attachHandler();
            if (isUiTraceEnabled() && config.isCustomUiTraceEnabled()) {
                attachCustomTrace();
            }
            if (!config.isAutoUiTraceEnabled()) {
                repo.clearAutoTraces();
            }
        } else {
            // Each attached object is told the app stopped before it is unregistered, so it sees a
            // final stop event. Its field is then nulled so that a later enable attaches a fresh
            // instance.
            UiTraceActivityCallbacks existingCallback = activityCallback;
            if (existingCallback != null) {
                existingCallback.onAppStopped();
            }
            if (existingCallback != null) {
                activityCallbacks.callbacks.remove(existingCallback);
            }
            activityCallback = null;

            UiTraceHandler existingHandler = uiHangHandler;
            if (existingHandler != null) {
                existingHandler.onAppStopped();
            }
            if (existingHandler != null) {
                activityCallbacks.callbacks.remove(existingHandler);
            }
            uiHangHandler = null;

            UiTraceActivityCallbacks existingCustom = customTraceCallback;
            if (existingCustom != null) {
                existingCustom.onAppStopped();
                activityCallbacks.callbacks.remove(existingCustom);
            }
            customTraceCallback = null;

            // Runs only after all objects are detached.
            repo.clear();
        }
    }

    private void attachCustomTrace() {
        // Prevents registering a second custom listener. If the provider returns null, nothing is
        // registered and a later call tries again.
        if (customTraceCallback == null) {
            UiTraceActivityCallbacks ui = (UiTraceActivityCallbacks) customTraceProvider.invoke();
            if (ui != null) {
                // The listener gets onAppStarted before it is registered, so that event comes
                // before any activity callback delivered through the registry.
                ui.onAppStarted();
                activityCallbacks.register(ui);
                customTraceCallback = ui;
            }
        }
    }

    /**
     * Attach handlers to activity callbacks.
     */
    public void attachHandler() {
        // Attaches one of two listeners depending on the feature state. It does not detach the
        // other one, so a state change between calls can leave both registered.
        boolean isUiTraceEnabled = isUiTraceEnabled();
        ActivityCallbackRegistry registry = activityCallbacks;
        if (isUiTraceEnabled) {
            if (activityCallback == null) {
                // The provider is invoked only when nothing is attached yet, so each pass creates
                // at most one activity callback.
                UiTraceActivityCallbacks newCallback = (UiTraceActivityCallbacks) activityCallbackProvider.invoke();
                newCallback.onAppStarted();
                registry.register(newCallback);
                activityCallback = newCallback;
            }
        } else {
            if (uiHangHandler == null) {
                UiTraceHandler newHandler = (UiTraceHandler) uiHangProvider.invoke();
                newHandler.onAppStarted();
                registry.register(newHandler);
                uiHangHandler = newHandler;
            }
        }
    }
}
