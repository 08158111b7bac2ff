/*
 * Keeps the feature-flag mode and store limit behind two preference-backed property delegates that
 * the constructor creates. Each getter and setter pairs one delegate with its entry in
 * delegatedProperties and passes this store as the owner on every read and write. Nothing is held
 * in plain fields, so each getter call reads through its delegate again.
 */
package com.instabug.library.featuresflags.configs;

import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.servicelocator.CoreServiceLocator.SharedPreferencesProperty;
import com.instabug.library.tracking.TrackingManager;

import app.callbacks.ComposeHelpers;

import kotlin.reflect.KProperty;

public final class FeatureFlagsConfigsStore implements FeatureFlagsConfigsProvider {
    /**
     * Index 0 describes mode and index 1 describes storeLimit; each accessor must pass the
     * matching entry to its own delegate.
     */
    public static final KProperty[] delegatedProperties = {
            ComposeHelpers.propertyReference(FeatureFlagsConfigsStore.class, "mode", "getMode()I", 0),
            ComposeHelpers.propertyReference(FeatureFlagsConfigsStore.class, "storeLimit", "getStoreLimit()I", 0)};
    public final SharedPreferencesProperty modeDelegate;
    public final SharedPreferencesProperty storeLimitDelegate;

    public FeatureFlagsConfigsStore() {
        // Reading the field makes sure the service locator is initialized
        TrackingManager trackingManager = CoreServiceLocator.trackingManager;
        // The values 2 and 200 are the same fallbacks that FeatureFlagsConfigsUpdater uses when
        // the payload lacks mode or limit.
        modeDelegate = CoreServiceLocator.preferenceProperty(2, "mode");
        storeLimitDelegate = CoreServiceLocator.preferenceProperty(200, "limit");
    }

    @Override
    public final void setMode(int mode) {
        KProperty property = delegatedProperties[0];
        Integer value = mode;
        this.modeDelegate.setValue(this, value, property);
    }

    @Override
    public final int getMode() {
        KProperty property = delegatedProperties[0];
        // The delegate returns an Object, so it is cast to Number and then unboxed; a stored value
        // of any other type would throw ClassCastException.
        return ((Number) this.modeDelegate.getValue(this, property)).intValue();
    }

    @Override
    public final void setStoreLimit(int limit) {
        KProperty property = delegatedProperties[1];
        Integer value = limit;
        this.storeLimitDelegate.setValue(this, value, property);
    }

    @Override
    public final int getStoreLimit() {
        KProperty property = delegatedProperties[1];
        return ((Number) this.storeLimitDelegate.getValue(this, property)).intValue();
    }
}
