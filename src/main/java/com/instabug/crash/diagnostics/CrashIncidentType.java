/*
 * Names the crash incident kind "crash" for calibration diagnostic events and hands out the
 * callback shared from CrashDiagnosticsEnabledFactory.
 */
package com.instabug.crash.diagnostics;

import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent;

import kotlin.jvm.functions.Function0;

public final class CrashIncidentType implements CalibrationDiagnosticEvent.IncidentType {
    /**
     * Read once per instance at construction.
     */
    public final Function0 callback = CrashDiagnosticsEnabledFactory.callback;

    @Override
    public final Function0 getCallback() {
        return this.callback;
    }

    @Override
    public final String getName() {
        return "crash";
    }
}
