/*
 * Contract for reading session-replay settings that extends the repro configurations contract.
 * Most settings are read-only here. Setters exist only for session replay, screenshots, network
 * logging, maximum storage size and gesture tracking. The interface fixes no units or ranges for
 * the numeric values, such as frame rate, sample rate, scale factor, quality level, retention days
 * and the compression and throttle ratios.
 */
package com.instabug.library.sessionreplay.configurations;

import com.instabug.library.visualusersteps.ReproConfigurationsProvider;

public interface SessionReplayConfigProvider extends ReproConfigurationsProvider {

    boolean isSessionReplayEnabled();

    void setSessionReplayEnabled(boolean enabled);

    boolean isMaskingEnabled();

    boolean isLogCaptureEnabled();

    boolean isScreenshotEnabled();

    void setScreenshotEnabled(boolean enabled);

    boolean isWireframeEnabled();

    boolean isNetworkLoggingEnabled();

    void setNetworkLoggingEnabled(boolean enabled);

    boolean isUploadEnabled();

    boolean isDebugEnabled();

    long getMaxStorageSize();

    void setMaxStorageSize(long maxStorageSize);

    int getRetentionDays();

    int getFrameRate();

    float getSampleRate();

    float getScaleFactor();

    boolean isCompressionEnabled();

    int getQualityLevel();

    boolean isLowMemoryMode();

    boolean isEncryptionEnabled();

    boolean isGestureTrackingEnabled();

    void setGestureTrackingEnabled(boolean enabled);

    float getCompressionRatio();

    boolean isBatteryOptimized();

    boolean isAutoScrubbingEnabled();

    boolean isTouchTrackingEnabled();

    float getThrottleRatio();
}
