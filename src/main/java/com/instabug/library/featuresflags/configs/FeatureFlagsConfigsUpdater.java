/*
 * Applies the feature_flags block of a features payload. It writes mode and limit to the provider,
 * then reads mode back and tells the manager to disable flags when that mode is 0, or to enable
 * them otherwise.
 */
package com.instabug.library.featuresflags.configs;

import com.instabug.library.featuresflags.managers.FeatureFlagsManager;

import kotlin.Unit;

import org.json.JSONObject;

public final class FeatureFlagsConfigsUpdater implements FeatureFlagsConfigsListener {
    public final FeatureFlagsConfigsProvider configsProvider;
    public final FeatureFlagsManager flagsManager;

    @Override
    public final void applyConfigs(JSONObject featuresJson) {
        JSONObject optJSONObject = featuresJson.optJSONObject("feature_flags");
        Unit unit = null;
        int i = 200;
        // A missing feature_flags object or a missing key falls back to the defaults: with {} the
        // mode becomes 2 and the limit 200, and then onFeatureFlagsEnabled runs.
        int optInt = optJSONObject != null ? optJSONObject.optInt("mode", 2) : 2;
        FeatureFlagsConfigsProvider provider = this.configsProvider;
        provider.setMode(optInt);
        if (optJSONObject != null) {
            i = optJSONObject.optInt("limit", 200);
        }
        provider.setStoreLimit(i);
        // Mode is read back from the provider rather than taken from optInt, so the branch follows
        // the value the provider holds.
        Number mode = provider.getMode();
        // Only a mode of 0 is kept; any other mode is dropped here
        if (mode.intValue() != 0) {
            mode = null;
        }
        if (mode != null) {
            mode.intValue();
            this.flagsManager.onFeatureFlagsDisabled();
            unit = Unit.INSTANCE;
        }
        // unit stays null unless the disabled branch ran, so exactly one of the two manager calls
        // happens for each payload.
        if (unit == null) {
            this.flagsManager.onFeatureFlagsEnabled();
        }
    }

    public FeatureFlagsConfigsUpdater(FeatureFlagsConfigsProvider configsProvider, FeatureFlagsManager flagsManager) {
        this.configsProvider = configsProvider;
        this.flagsManager = flagsManager;
    }
}
