/*
 * Tags calibration diagnostic events as ANR incidents: b returns "anr", and a returns the
 * DiagnosticsEnabledLambda singleton held in reportBuilder.
 */
package com.instabug.anr.diagnostics;

import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent;

import kotlin.jvm.functions.Function0;

public final class AnrIncidentType implements CalibrationDiagnosticEvent.IncidentType {

    public final Function0 reportBuilder = DiagnosticsEnabledLambda.INSTANCE;

    @Override
    public final Function0 a() {
        return reportBuilder;
    }

    @Override
    public final String b() {
        return "anr";
    }
}
