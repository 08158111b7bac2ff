/*
 * Callback contract for changes to manual session control, session count and session duration.
 */
package com.instabug.library.sessionV3.manager;

public interface SessionStateListener {
    void onManualControlChanged(boolean isControlledManually);

    void onSessionCountChanged(int sessionCount);

    void onSessionDurationChanged(long sessionDuration);
}
