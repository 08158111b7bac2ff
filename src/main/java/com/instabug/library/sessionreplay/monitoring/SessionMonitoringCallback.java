/*
 * Control contract for monitoring: start, stop, pause, recording toggle and error logging.
 */
package com.instabug.library.sessionreplay.monitoring;

public interface SessionMonitoringCallback {
    void start();

    void stop();

    void setRecording(boolean recording);

    void pause();

    void logError(String message);
}
