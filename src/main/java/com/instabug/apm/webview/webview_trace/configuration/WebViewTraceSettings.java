/*
 * Read and write contract for webview trace settings. WebViewTraceConfigParser writes through the
 * setters and reset, and WebViewTracePreferences implements it over shared preferences with
 * constrained limit reads.
 */
package com.instabug.apm.webview.webview_trace.configuration;

public interface WebViewTraceSettings {
    void setFeatureEnabled(boolean enabled);

    boolean shouldTrace();

    int getRequestLimit();

    int getStoreLimit();

    float getPartialViewPercentage();

    int getMaxCallbackThresholdMs();

    boolean isPartialViewEnabled();

    void setRequestLimit(int count);

    void setStoreLimit(int count);

    void setMaxCallbackThresholdMs(int threshold);

    void setPartialViewEnabled(boolean enabled);

    void setPartialViewPercentage(float percentage);

    void reset();
}
