/*
 * Keeps the app flow settings in SharedPreferences, with one SharedPreferenceProperty per setting,
 * each with its own key and default. Each getter reads its property and each setter writes it
 * directly. The request and store limits are also passed through the LimitConstraintApplier on
 * read. isAppFlowEnabled combines the stored feature flag with the flag from the wider APM
 * configuration, and reset clears all six stored values.
 */
package com.instabug.apm.appflow.configuration;

import android.content.SharedPreferences;

import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.configuration.ConfigurationProvider;
import com.instabug.apm.configuration.PreferencesProvider;
import com.instabug.apm.configuration.SharedPreferenceProperty;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;
import com.instabug.library.util.LimitConstraintApplier;
import com.instabug.library.util.LimitConstraintsApplierImpl;

import app.callbacks.ComposeHelpers;

import kotlin.reflect.KProperty;

final public class AppFlowConfigurationImpl implements AppFlowConfiguration {
    /**
     * Indexes 0 to 5 are request limit, store limit, feature enabled, attributes enabled,
     * attributes store limit and idling threshold; each getter and setter picks its entry by that
     * fixed index, so the order here must match those calls.
     */
    public static final KProperty[] properties = new KProperty[]{
            ComposeHelpers.mutableProperty(AppFlowConfigurationImpl.class, "_requestLimit", "get_requestLimit()I", 0),
            ComposeHelpers.mutableProperty(AppFlowConfigurationImpl.class, "_storeLimit", "get_storeLimit()I", 0),
            ComposeHelpers.mutableProperty(AppFlowConfigurationImpl.class, "featureEnabled", "getFeatureEnabled()Z", 0),
            ComposeHelpers.mutableProperty(AppFlowConfigurationImpl.class, "attributesEnabled", "getAttributesEnabled()Z", 0),
            ComposeHelpers.mutableProperty(AppFlowConfigurationImpl.class, "attributesStoreLimit", "getAttributesStoreLimit()I", 0),
            ComposeHelpers.mutableProperty(AppFlowConfigurationImpl.class, "idlingTimeThresholdMs", "getIdlingTimeThresholdMs()I", 0)
    };

    /**
     * The Property fields and the Ref fields point to the same six objects, because the
     * constructor assigns each Ref from its Property; reset uses the former and the accessors use
     * the latter.
     */
    public final PreferencesProperty attributesStoreLimitProperty;
    public final PreferencesProperty attributesEnabledProperty;
    public final PreferencesProperty requestLimitProperty;
    public final PreferencesProperty storeLimitProperty;
    public final PreferencesProperty idlingThresholdProperty;
    public final PreferencesProperty featureEnabledProperty;
    public final ConfigurationProvider settings;
    public final PreferencesProperty requestLimitRef;
    public final PreferencesProperty storeLimitRef;
    public final LimitConstraintApplier limitApplier;
    public final PreferencesProperty featureEnabledRef;
    public final PreferencesProperty attributesEnabledRef;
    public final PreferencesProperty attributesStoreLimitRef;
    public final PreferencesProperty idlingThresholdRef;

    @Override
    public final int getRequestLimit() {
        // Constraints are applied on every read, not on write; setRequestLimit stores the number
        // exactly as given.
        return limitApplier.applyConstraints(((Number) requestLimitRef.getValue(this, properties[0])).intValue());
    }

    @Override
    public final void setRequestLimit(int limit) {
        requestLimitRef.setValue(this, Integer.valueOf(limit), properties[0]);
    }

    @Override
    public final int getStoreLimit() {
        return limitApplier.applyConstraints(((Number) storeLimitRef.getValue(this, properties[1])).intValue());
    }

    @Override
    public final void setStoreLimit(int limit) {
        storeLimitRef.setValue(this, Integer.valueOf(limit), properties[1]);
    }

    @Override
    public final boolean isFeatureEnabled() {
        return ((Boolean) featureEnabledRef.getValue(this, properties[2])).booleanValue();
    }

    @Override
    public final void setFeatureEnabled(boolean enabled) {
        // The parser calls this before any other setter, with the parsed enabled flag.
        featureEnabledRef.setValue(this, Boolean.valueOf(enabled), properties[2]);
    }

    @Override
    public final boolean isAttributesEnabled() {
        return ((Boolean) attributesEnabledRef.getValue(this, properties[3])).booleanValue();
    }

    @Override
    public final void setAttributesEnabled(boolean enabled) {
        attributesEnabledRef.setValue(this, Boolean.valueOf(enabled), properties[3]);
    }

    /**
     * Unlike the request and store limits, the attributes store limit and the idling threshold are
     * returned as stored, without the limit applier.
     */
    @Override
    public final int getAttributesStoreLimit() {
        return ((Number) attributesStoreLimitRef.getValue(this, properties[4])).intValue();
    }

    @Override
    public final void setAttributesStoreLimit(int limit) {
        attributesStoreLimitRef.setValue(this, Integer.valueOf(limit), properties[4]);
    }

    @Override
    public final int getIdlingTimeThresholdMs() {
        return ((Number) idlingThresholdRef.getValue(this, properties[5])).intValue();
    }

    @Override
    public final void setIdlingTimeThresholdMs(int ms) {
        idlingThresholdRef.setValue(this, Integer.valueOf(ms), properties[5]);
    }

    @Override
    public final boolean isAppFlowEnabled() {
        // Both must be true: the APM configuration's app flow flag and this class's stored feature
        // flag, which defaults to false.
        return settings.isAppFlowEnabled() && isFeatureEnabled();
    }

    @Override
    public final void reset() {
        // All six settings are cleared together, including the feature flag; the feature-level
        // flag in the APM configuration is not touched here.
        featureEnabledProperty.clear();
        attributesEnabledProperty.clear();
        requestLimitProperty.clear();
        storeLimitProperty.clear();
        attributesStoreLimitProperty.clear();
        idlingThresholdProperty.clear();
    }

    /**
     * All six properties share the one SharedPreferences instance read from the provider here.
     */
    public AppFlowConfigurationImpl(
            ApmConfigurationProvider configurationProvider,
            LimitConstraintsApplierImpl limitApplier,
            PreferencesProvider preferencesProvider
    ) {
        this.settings = configurationProvider;
        this.limitApplier = limitApplier;
        // The defaults are feature off, attributes on, 200 per request, 1000 stored, 5 attribute
        // entries and 60000 ms idling, the same values AppFlowConfigurationParser falls back to
        // for missing fields.
        Boolean DEFAULT_FEATURE_ENABLED = false;
        SharedPreferences sharedPreferences = preferencesProvider.sharedPreferences;
        // These key strings tie stored values across app launches; renaming one leaves values
        // saved under the old key unread.
        featureEnabledProperty = new SharedPreferenceProperty(
                sharedPreferences,
                "key_app_flows_feature_enabled",
                DEFAULT_FEATURE_ENABLED
        );
        Boolean DEFAULT_ATTRIBUTES_ENABLED = true;
        attributesEnabledProperty = new SharedPreferenceProperty(
                sharedPreferences,
                "key_app_flow_attributes_enabled",
                DEFAULT_ATTRIBUTES_ENABLED
        );
        Integer DEFAULT_REQUEST_LIMIT = 200;
        requestLimitProperty = new SharedPreferenceProperty(
                sharedPreferences,
                "key_app_flows_request_limit",
                DEFAULT_REQUEST_LIMIT
        );
        Integer DEFAULT_STORE_LIMIT = 1000;
        storeLimitProperty = new SharedPreferenceProperty(
                sharedPreferences,
                "key_app_flows_store_limit",
                DEFAULT_STORE_LIMIT
        );
        Integer DEFAULT_ATTRIBUTES_STORE_LIMIT = 5;
        attributesStoreLimitProperty = new SharedPreferenceProperty(
                sharedPreferences,
                "key_app_flow_attributes_store_limit",
                DEFAULT_ATTRIBUTES_STORE_LIMIT
        );
        Integer DEFAULT_IDLING_THRESHOLD_MS = 60000;
        idlingThresholdProperty = new SharedPreferenceProperty(
                sharedPreferences,
                "key_app_flows_idling_time_threshold_ms",
                DEFAULT_IDLING_THRESHOLD_MS
        );

        this.requestLimitRef = requestLimitProperty;
        this.storeLimitRef = storeLimitProperty;
        this.featureEnabledRef = featureEnabledProperty;
        this.attributesEnabledRef = attributesEnabledProperty;
        this.attributesStoreLimitRef = attributesStoreLimitProperty;
        this.idlingThresholdRef = idlingThresholdProperty;
    }
}
