/*
 * Contract for ANR settings on top of ReproConfigurationsProvider: availability, the v2 flag and
 * the last early-ANR migration time, plus a feature switch.
 */
package com.instabug.anr.configuration;

import com.instabug.library.visualusersteps.ReproConfigurationsProvider;

public interface AnrConfigurations extends ReproConfigurationsProvider {

    boolean isAnrV2Enabled();

    long getLastEarlyAnrMigrationMillis();

    boolean isAnrAvailable();

    void setAnrV2Available(boolean available);

    void setAnrAvailable(boolean available);

    void setLastEarlyAnrMigrationMillis(long millis);

    void setAnrFeatureEnabled(boolean enabled);
}
