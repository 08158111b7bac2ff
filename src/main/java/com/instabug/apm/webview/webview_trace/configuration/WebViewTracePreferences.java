/*
 * Keeps webview trace settings in APM shared preferences, one ApmPreferencesProperty per setting
 * with its own key and default, and combines the feature flag with app-wide APM flags to decide
 * shouldTrace. Each getter and setter goes through a delegate field and passes the KProperty from
 * the properties table at a fixed index. Request and store limits are run through the
 * LimitConstraintApplier on every read, so callers see the constrained value, not the raw stored
 * one. reset() clears all six properties.
 */
package com.instabug.apm.webview.webview_trace.configuration;

import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.configuration.ApmPreferences;
import com.instabug.apm.configuration.ApmPreferencesProperty;
import com.instabug.apm.configuration.ConfigurationProvider;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;
import com.instabug.library.util.LimitConstraintApplier;
import com.instabug.library.util.LimitConstraintsApplierImpl;

import app.callbacks.ComposeHelpers;

import kotlin.reflect.KProperty;

public final class WebViewTracePreferences implements WebViewTraceSettings {
    /**
     * Index order matters: 0 request limit, 1 store limit, 2 feature enabled, 3 callback
     * threshold, 4 partial enabled, 5 partial percentage. Each accessor below picks its entry by
     * these indices.
     */
    public static final KProperty[] properties = {
            ComposeHelpers.propertyReference(WebViewTracePreferences.class, "_requestLimit", "get_requestLimit()I", 0),
            ComposeHelpers.propertyReference(WebViewTracePreferences.class, "_storeLimit", "get_storeLimit()I", 0),
            ComposeHelpers.propertyReference(WebViewTracePreferences.class, "featureEnabled", "getFeatureEnabled()Z", 0),
            ComposeHelpers.propertyReference(WebViewTracePreferences.class, "maxCallbackThresholdMs", "getMaxCallbackThresholdMs()I", 0),
            ComposeHelpers.propertyReference(WebViewTracePreferences.class, "partialViewEnabled", "getPartialViewEnabled()Z", 0),
            ComposeHelpers.propertyReference(WebViewTracePreferences.class, "partialViewPercentage", "getPartialViewPercentage()F", 0)};
    public final ConfigurationProvider appConfig;
    public final LimitConstraintApplier limitApplier;
    /**
     * The constructor assigns each *Delegate field the same object as its *Property field.
     * Accessors go through the delegate while reset() clears through the property, so both routes
     * reach the same stored value.
     */
    public final PreferencesProperty callbackThresholdDelegate;
    public final PreferencesProperty callbackThresholdProperty;
    public final PreferencesProperty featureEnabledDelegate;
    public final PreferencesProperty featureEnabledProperty;
    /**
     * Final and set to true in the constructor, so it never makes shouldTrace return false.
     */
    public final boolean limitsEnabled;
    public final PreferencesProperty partialEnabledDelegate;
    public final PreferencesProperty partialEnabledProperty;
    public final PreferencesProperty partialPercentageDelegate;
    public final PreferencesProperty partialPercentageProperty;
    public final PreferencesProperty requestLimitDelegate;
    public final PreferencesProperty requestLimitProperty;
    public final PreferencesProperty storeLimitDelegate;
    public final PreferencesProperty storeLimitProperty;

    public WebViewTracePreferences(ApmConfigurationProvider appConfig, LimitConstraintsApplierImpl limitApplier, ApmPreferences pref) {
        this.appConfig = appConfig;
        this.limitApplier = limitApplier;
        // These defaults (false, 200, 1000, 2000, false, 0.75f) match the fallbacks
        // WebViewTraceConfigParser uses for missing JSON keys.
        this.featureEnabledProperty = new ApmPreferencesProperty(pref.sharedPreferences, "key_web_view_trace_feature_enabled", Boolean.FALSE);
        this.requestLimitProperty = new ApmPreferencesProperty(pref.sharedPreferences, "key_web_view_trace_request_limit", 200);
        this.storeLimitProperty = new ApmPreferencesProperty(pref.sharedPreferences, "key_web_view_trace_store_limit", 1000);
        this.callbackThresholdProperty = new ApmPreferencesProperty(pref.sharedPreferences, "key_web_view_trace_max_callback_threshold", 2000);
        this.partialEnabledProperty = new ApmPreferencesProperty(pref.sharedPreferences, "key_web_view_trace_partial_feature_enabled", Boolean.FALSE);
        this.partialPercentageProperty = new ApmPreferencesProperty(pref.sharedPreferences, "key_web_view_trace_partial_view_percentage", Float.valueOf(0.75f));
        this.requestLimitDelegate = this.requestLimitProperty;
        this.storeLimitDelegate = this.storeLimitProperty;
        this.featureEnabledDelegate = this.featureEnabledProperty;
        this.limitsEnabled = true;
        this.callbackThresholdDelegate = this.callbackThresholdProperty;
        this.partialEnabledDelegate = this.partialEnabledProperty;
        this.partialPercentageDelegate = this.partialPercentageProperty;
    }

    @Override
    public void setFeatureEnabled(boolean enabled) {
        this.featureEnabledDelegate.setValue(this, Boolean.valueOf(enabled), properties[2]);
    }

    @Override // com.instabug.apm.webview.webview_trace.configuration.WebViewTraceSettings
    public boolean shouldTrace() {
        // APM enabled, UI traces enabled and the webview feature flag must all be true. The checks
        // short-circuit in this order, so the stored flag is read only when both app-wide flags
        // are on.
        if (this.appConfig.isApmEnabled() && this.appConfig.isUiTraceEnabled() && ((Boolean) this.featureEnabledDelegate.getValue(this, properties[2])).booleanValue() && this.limitsEnabled) {
            return true;
        }
        return false;
    }

    @Override
    public int getRequestLimit() {
        // The stored value is unboxed as a Number and then passed to applyConstraints. The result
        // is whatever the applier makes of it, not necessarily the stored 200 or the value last
        // set.
        return this.limitApplier.applyConstraints(((Number) this.requestLimitDelegate.getValue(this, properties[0])).intValue());
    }

    @Override
    public int getStoreLimit() {
        // The same constraint step as the request limit, applied to the stored store limit
        // (default 1000).
        return this.limitApplier.applyConstraints(((Number) this.storeLimitDelegate.getValue(this, properties[1])).intValue());
    }

    @Override
    public float getPartialViewPercentage() {
        // No constraint is applied to the percentage or the callback threshold. The stored value
        // is returned after unboxing.
        return ((Number) this.partialPercentageDelegate.getValue(this, properties[5])).floatValue();
    }

    @Override
    public int getMaxCallbackThresholdMs() {
        return ((Number) this.callbackThresholdDelegate.getValue(this, properties[3])).intValue();
    }

    @Override
    public boolean isPartialViewEnabled() {
        return ((Boolean) this.partialEnabledDelegate.getValue(this, properties[4])).booleanValue();
    }

    @Override
    public void setRequestLimit(int limit) {
        this.requestLimitDelegate.setValue(this, Integer.valueOf(limit), properties[0]);
    }

    @Override
    public void setStoreLimit(int limit) {
        this.storeLimitDelegate.setValue(this, Integer.valueOf(limit), properties[1]);
    }

    @Override
    public void setMaxCallbackThresholdMs(int threshold) {
        this.callbackThresholdDelegate.setValue(this, Integer.valueOf(threshold), properties[3]);
    }

    @Override
    public void setPartialViewEnabled(boolean enabled) {
        this.partialEnabledDelegate.setValue(this, Boolean.valueOf(enabled), properties[4]);
    }

    @Override
    public void setPartialViewPercentage(float percentage) {
        this.partialPercentageDelegate.setValue(this, Float.valueOf(percentage), properties[5]);
    }

    /**
     * Clears the feature flag together with the limits. WebViewTraceConfigParser relies on this
     * both when the config object is missing and when enabled is false.
     */
    @Override
    public void reset() {
        this.featureEnabledProperty.clear();
        this.requestLimitProperty.clear();
        this.storeLimitProperty.clear();
        this.callbackThresholdProperty.clear();
        this.partialEnabledProperty.clear();
        this.partialPercentageProperty.clear();
    }
}
