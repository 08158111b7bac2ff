/*
 * Turns SDK core events and stored session incidents into diagnostics. When features are fetched,
 * the event payload goes to the shared feature-config holder in DiagnosticsLocator.
 * reportDiagnostics reads the session incidents selected by DiagnosticsIncidentsQuery, turns each
 * incident's internal reason into a CalibrationDiagnosticEvent and passes each one to the
 * locator's reporter. The other lifecycle hooks do nothing.
 */
package com.instabug.commons.diagnostics

import android.content.Context
import com.instabug.commons.CommonsEventListener
import com.instabug.commons.CommonsProvider
import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import com.instabug.commons.utils.CommonsUtils
import com.instabug.library.Instabug
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

internal class DiagnosticsEventListener : CommonsEventListener {
    override fun onCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        // Only FeaturesFetched is handled, and any other core event is ignored.
        when (sdkCoreEvent) {
            is IBGSdkCoreEvent.FeaturesFetched -> DiagnosticsLocator.featuresConfigHolder.update(sdkCoreEvent.b)
        }
    }

    override fun onAttach(context: Context) = Unit

    override fun onDetach() = Unit

    override fun reportDiagnostics() {
        // Nothing is reported when Instabug has no application context or when
        // CommonsUtils.isEnabled() is false.
        val context = Instabug.getApplicationContext() ?: return
        if (!CommonsUtils.isEnabled()) {
            return
        }
        // One calibration event per OS exit reason of the session incidents
        val calibrationEvents = CommonsProvider.getSessionIncidents(context, DiagnosticsIncidentsQuery).incidents
            .asSequence()
            .map { it.internalReason }
            .map { reason -> CalibrationDiagnosticEvent(
                CalibrationDiagnosticEvent.OSExitReasonMapper().map(reason),
                "captured",
                "os")
            }
        val reporter = DiagnosticsLocator.reporter
        // The sequence is lazy, so each event is built just before it is reported, and an empty
        // incident list reports nothing.
        calibrationEvents.forEach { calibrationDiagnosticEvent-> reporter.report(calibrationDiagnosticEvent) }
    }

    override fun onStart() = Unit

    override fun onContextUpdated(context: Context) = Unit
}
