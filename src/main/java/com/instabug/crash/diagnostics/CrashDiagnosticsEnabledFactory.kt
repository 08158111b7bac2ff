/*
 * Exposes a function that asks the configuration handler for the crash-enabled flag anew on each
 * call.
 */
package com.instabug.crash.diagnostics

import com.instabug.crash.di.CrashLocator

internal object CrashDiagnosticsEnabledFactory {
    val isCrashingEnabled: () -> Boolean = { CrashLocator.getConfigurationHandler().isCrashingEnabled }
}
