/*
 * Applies the "traces" section of a configuration response to AppFlowConfiguration. parse resets
 * all settings when that key is missing and otherwise hands over to parseTraces. Any exception is
 * caught and logged, so it does not reach the caller.
 */
package com.instabug.apm.appflow.configuration;

import com.instabug.apm.configuration.FeatureConfigurationParser;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.logger.internal.InternalLogger;

import app.callbacks.ErrorLogUtil;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONObject;

final public class AppFlowConfigurationParser implements FeatureConfigurationParser {
    public final AppFlowConfiguration config;

    public AppFlowConfigurationParser(AppFlowConfiguration config) {
        this.config = config;
    }

    @Override
    public final void parse(JSONObject responseJson) {
        Object e;
        try {
            if (responseJson.has("traces")) {
                parseTraces(responseJson);
            } else {
                ApmServiceLocator.ensureInitialized();
                InternalLogger.warn("Can't parse app flow configurations, object is null.");
                reset();
            }
            e = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            e = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Throwable error = Result.exceptionOrNull_impl(e);
        if (error != null) {
            ErrorLogUtil.logError(null, error, 0, error, "IBG-Core", error);
        }
        Result.box_impl(e);
    }

    public final void parseTraces(JSONObject responseJson) {
        // optJSONObject yields null when "traces" holds a non-object value, and then no setting
        // changes at all, unlike the missing-key case in parse, which resets.
        JSONObject traces = responseJson.optJSONObject("traces");

        if (traces != null) {
            boolean enabled = traces.optBoolean("enabled", false);
            config.setFeatureEnabled(enabled);
            // When enabled, each missing field takes its default; for example, a missing
            // "limit_per_request" stores 200. When disabled, the stored false is then cleared by
            // reset along with every other setting.
            if (enabled) {
                config.setAttributesEnabled(traces.optBoolean("attributes_enabled", true));
                config.setRequestLimit(traces.optInt("limit_per_request", 200));
                config.setStoreLimit(traces.optInt("store_limit", 1000));
                config.setAttributesStoreLimit(traces.optInt("store_attributes_limit", 5));
                config.setIdlingTimeThresholdMs(traces.optInt("idling_time_threshold_ms", 60000));
            } else {
                reset();
            }
        }
    }

    @Override
    public final void reset() {
        config.reset();
    }
}
