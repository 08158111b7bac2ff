/*
 * A Boolean function that reads ANR availability from the configurations on every call.
 */
package com.instabug.anr.diagnostics

import com.instabug.anr.di.AnrServiceLocator

internal object DiagnosticsEnabledLambda : () -> Boolean {
    override fun invoke(): Boolean {
        return AnrServiceLocator.anrConfigurations().isAnrAvailable()
    }
}
