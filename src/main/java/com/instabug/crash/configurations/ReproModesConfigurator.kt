/*
 * Turns the value under key 6 of a modes map into two flags and hands them to the shared crash
 * configurations provider from CrashLocator.
 */
package com.instabug.crash.configurations

import com.instabug.crash.di.CrashLocator
import com.instabug.library.visualusersteps.ReproConfigurationsProvider
import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler

internal class ReproModesConfigurator : ReproRuntimeConfigurationsHandler {

    override fun m(modesMap: Map<Int, Int>) {
        modesMap[6]?.let { modeValue ->
            val mode = modeValue.toInt()
            val provider: ReproConfigurationsProvider = CrashLocator.getConfigurationsProvider()
            // Example: 1 gives true here and false below, 2 or more gives both true, 0 gives both
            // false, and a missing key makes neither call.
            provider.E(
                mode > 0
            )
            provider.F(
                mode > 1
            )
        }
    }
}
