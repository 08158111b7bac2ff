/*
 * Reads the "ui" then "webviews" object from an APM configuration JSON and writes its fields into
 * a WebViewTraceSettings store. applyConfig resets the settings when either object is missing.
 * Otherwise it passes the webviews object to applyWebViewConfig inside a try block, so a thrown
 * error is sent to the error reporter instead of escaping. applyWebViewConfig stores the enabled
 * flag first and, when it is false, clears the settings instead of writing limits.
 */
package com.instabug.apm.webview.webview_trace.configuration;

import com.instabug.apm.configuration.ConfigurationHandler;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.logger.internal.InternalLogger;

import app.callbacks.ListHashCombiner;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONObject;

public final class WebViewTraceConfigParser implements ConfigurationHandler {
    public final WebViewTraceSettings settings;

    public WebViewTraceConfigParser(WebViewTraceSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void applyConfig(JSONObject config) {
        JSONObject webviewsConfig;
        JSONObject uiConfig = config.optJSONObject("ui");
        // The assignment inside the condition runs only when uiConfig is non-null. A missing ui
        // object and a missing webviews object both lead to reset, so values from an earlier
        // config do not survive.
        if (uiConfig == null || (webviewsConfig = uiConfig.optJSONObject("webviews")) == null) {
            ApmServiceLocator.getApmLogger();
            InternalLogger.log("Can't parse WebViews configurations, object is null.");
            reset();
            return;
        }
        // Parsing failures are reported instead of being propagated
        Object result;
        try {
            applyWebViewConfig(webviewsConfig);
            result = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable error) {
            result = Result.constructor_impl(ResultKt.createFailure(error));
        }
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            ListHashCombiner.reportError(null, failure, 0, failure, "IBG-Core", failure);
        }
        Result.box_impl(result);
    }

    public final void applyWebViewConfig(JSONObject jsonObject) {
        // A missing "enabled" key counts as false, so the flag is written and then cleared along
        // with the rest by reset().
        boolean optBoolean = jsonObject.optBoolean("enabled", false);
        settings.setFeatureEnabled(optBoolean);
        if (!optBoolean) {
            reset();
            return;
        }
        // Missing keys fall back to the same defaults the preferences store declares: 200, 1000,
        // 2000 ms, false and 0.75.
        settings.setRequestLimit(jsonObject.optInt("limit_per_request", 200));
        settings.setStoreLimit(jsonObject.optInt("store_limit", 1000));
        settings.setMaxCallbackThresholdMs(jsonObject.optInt("max_callback_threshold_ms", 2000));
        settings.setPartialViewEnabled(jsonObject.optBoolean("partial_enabled", false));
        settings.setPartialViewPercentage((float) jsonObject.optDouble("partial_percentage", 0.75d));
    }

    @Override
    public final void reset() {
        settings.reset();
    }
}
