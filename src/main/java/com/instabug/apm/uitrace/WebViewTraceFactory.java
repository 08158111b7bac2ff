/*
 * Builds a web view trace handler for an activity id only when the current web view trace settings
 * are present and enabled, and registers each handler it builds with the web view trace manager.
 * Settings and manager are fetched from their providers on every create call, so a configuration
 * change applies to the next handler. It returns null when the settings are missing or disabled,
 * or when the inner factory yields null.
 */
package com.instabug.apm.uitrace;

import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.uitrace.di.WebViewConfigProvider;
import com.instabug.apm.uitrace.di.WebViewManagerProvider;
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceSettings;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler;
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManager;
import com.instabug.library.factory.ParameterizedFactory;

import app.callbacks.WebViewTraceHandlerFactory;

/**
 * Creates a WebViewTraceHandler when web view tracing is enabled and registers it with the manager.
 */
public final class WebViewTraceFactory implements ParameterizedFactory {

    public final ParameterizedFactory handlerFactory;
    public final ApmProvider configProvider;
    public final ApmProvider managerProvider;

    /**
     * Constructor for WebViewTraceFactory.
     *
     * @param handlerFactory The factory for creating WebViewTraceHandler instances.
     * @param configProvider The provider for WebViewTraceSettings.
     * @param managerProvider The provider for WebViewTraceManager.
     */
    public WebViewTraceFactory(
            WebViewTraceHandlerFactory handlerFactory,
            WebViewConfigProvider configProvider,
            WebViewManagerProvider managerProvider
    ) {
        this.handlerFactory = handlerFactory;
        this.configProvider = configProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object create(Object input) {
        // The input must be a Number, or this cast throws ClassCastException; it is narrowed to a
        // long before being passed on.
        long activityId = ((Number) input).longValue();
        WebViewTraceSettings traceSettings = (WebViewTraceSettings) configProvider.invoke();
        boolean enabled = traceSettings != null && traceSettings.isEnabled();

        ParameterizedFactory factory = enabled ? handlerFactory : null;
        if (factory != null) {
            WebViewTraceHandler handler = (WebViewTraceHandler) factory.create(activityId);
            if (handler != null) {
                Object obj = managerProvider.invoke();
                WebViewTraceManager manager = (WebViewTraceManager) obj;
                // A missing manager does not stop the handler from being returned; the handler
                // just goes unregistered.
                if (manager != null) {
                    manager.addHandler(handler);
                }
                return handler;
            }
            return null;
        }
        return null;
    }
}
