/*
 * Flags for early crash handling: enabled, availability, reporting and reset.
 */
package com.instabug.early_crash.configurations;

public interface EarlyCrashConfiguration {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isAvailable();

    boolean isReportingEnabled();

    void reset();
}
