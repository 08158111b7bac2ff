/*
 * Declares the app flow settings that the parser writes and the rest of the feature reads: enable
 * flags, request and store limits, the attribute store limit, the idling threshold, and reset.
 */
package com.instabug.apm.appflow.configuration;

public interface AppFlowConfiguration {
    int getAttributesStoreLimit();

    int getIdlingTimeThresholdMs();

    int getRequestLimit();

    int getStoreLimit();

    boolean isAppFlowEnabled();

    boolean isAttributesEnabled();

    boolean isFeatureEnabled();

    void reset();

    void setAttributesEnabled(boolean z);

    void setAttributesStoreLimit(int i);

    void setFeatureEnabled(boolean z);

    void setIdlingTimeThresholdMs(int i);

    void setRequestLimit(int i);

    void setStoreLimit(int i);
}
