/*
 * Holds the ANR settings. Three values are persisted through a$b delegates: the ANR available
 * flag, the ANR v2 flag and the last early-ANR migration time. Three more flags live only in
 * memory: session, visual steps and the feature switch. isAnrAvailable combines
 * CrashReportingUtility.a(), the feature switch and the stored flag. The repro-step checks L and
 * G, and isAnrV2Enabled, each require isAnrAvailable as well, so turning the feature switch off
 * makes all of them false.
 */
package com.instabug.anr.configuration;

import com.instabug.crash.di.a$b;
import com.instabug.crash.utils.CrashReportingUtility;
import com.instabug.library.core.InstabugCore;

import app.callbacks.ComposeHelpers;

import kotlin.reflect.KProperty;

public final class AnrConfigurationImpl implements AnrConfigurations {
    /**
     * Getters and setters pick delegates by index: 0 is isAnrAvailable, 1 is the migration time
     * and 2 is ANR v2. Reordering this array would swap which stored value each accessor reads and
     * writes.
     */
    public static final KProperty[] delegatedProperties = {ComposeHelpers.mutableProperty(AnrConfigurationImpl.class, "isAnrAvailable", "isAnrAvailable()Z", 0), ComposeHelpers.mutableProperty(AnrConfigurationImpl.class, "lastEarlyAnrMigrationMillis", "getLastEarlyAnrMigrationMillis()J", 0), ComposeHelpers.mutableProperty(AnrConfigurationImpl.class, "isAnrV2Available", "isAnrV2Available()Z", 0)};
    public boolean sessionActive;
    public boolean visualStepsEnabled;
    /**
     * Defaults to true, so availability depends only on the other two inputs until
     * setAnrFeatureEnabled(false) is called.
     */
    public boolean anrFeatureEnabled = true;
    public final a$b isAnrAvailableProperty = com.instabug.crash.di.a_2.a(com.instabug.crash.a_2.c);
    public final a$b lastEarlyAnrMigrationMillisProperty = com.instabug.crash.di.a_2.a(com.instabug.crash.a_2.o);
    public final a$b isAnrV2AvailableProperty = com.instabug.crash.di.a_2.a(com.instabug.crash.a_2.p);

    public AnrConfigurationImpl() {
        sessionActive = true;
        visualStepsEnabled = true;
    }

    @Override
    public final int J() {
        return 6;
    }

    @Override
    public final boolean C() {
        return CrashReportingUtility.c();
    }

    @Override
    public final boolean K() {
        return visualStepsEnabled;
    }

    @Override
    public final void E(boolean enabled) {
        visualStepsEnabled = enabled;
    }

    @Override
    public final boolean M() {
        return sessionActive;
    }

    @Override
    public final void F(boolean active) {
        sessionActive = active;
    }

    @Override
    public final void H(boolean value) {
        throw null;
    }

    @Override
    public final boolean L() {
        // All four must hold: an active session, CrashReportingUtility.c(), the REPRO_STEPS
        // feature and ANR availability. For example, with the feature switch off this returns
        // false even though the session is active.
        return sessionActive && CrashReportingUtility.c() && InstabugCore.u("REPRO_STEPS") && isAnrAvailable();
    }

    @Override
    public final boolean G() {
        // Like L, but it checks the visual-steps flag instead of the session flag and does not
        // consult CrashReportingUtility.c().
        return visualStepsEnabled && InstabugCore.u("REPRO_STEPS") && isAnrAvailable();
    }

    @Override
    public final boolean isAnrV2Enabled() {
        return (Boolean) isAnrV2AvailableProperty.a(this, delegatedProperties[2]) && isAnrAvailable();
    }

    @Override
    public final long getLastEarlyAnrMigrationMillis() {
        return ((Number) lastEarlyAnrMigrationMillisProperty.a(this, delegatedProperties[1])).longValue();
    }

    @Override
    public final boolean isAnrAvailable() {
        // The non-short-circuit & evaluates all three operands on every call, so the stored flag
        // is read even when the first operand is already false.
        return CrashReportingUtility.a() & anrFeatureEnabled & (Boolean) isAnrAvailableProperty.a(this, delegatedProperties[0]);
    }

    @Override
    public final void setAnrV2Available(boolean available) {
        Boolean valueOf = Boolean.valueOf(available);
        KProperty kProperty = delegatedProperties[2];
        isAnrV2AvailableProperty.f(this, valueOf, kProperty);
    }

    @Override
    public final void setAnrAvailable(boolean available) {
        Boolean valueOf = Boolean.valueOf(available);
        KProperty kProperty = delegatedProperties[0];
        isAnrAvailableProperty.f(this, valueOf, kProperty);
    }

    @Override
    public final void setLastEarlyAnrMigrationMillis(long millis) {
        Long valueOf = Long.valueOf(millis);
        KProperty kProperty = delegatedProperties[1];
        lastEarlyAnrMigrationMillisProperty.f(this, valueOf, kProperty);
    }

    @Override
    public final void setAnrFeatureEnabled(boolean enabled) {
        anrFeatureEnabled = enabled;
    }
}
