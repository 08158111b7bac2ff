/*
 * Holds the crash module's shared objects, each built lazily on first use so that all callers
 * share one instance. The getters read the lazy values for them. The repro configurator and the
 * listener list stay exposed as Lazy values for callers to resolve.
 */
package com.instabug.crash.di

import com.instabug.anr.AnrPlugin
import com.instabug.bganr.BackgroundAnrPlugin
import com.instabug.commons.CommonsEventListener
import com.instabug.commons.diagnostics.DiagnosticsEventListener
import com.instabug.crash.CrashEventListener
import com.instabug.crash.configurations.ConfigurationHandler
import com.instabug.crash.configurations.ConfigurationsProvider
import com.instabug.crash.configurations.DefaultConfigurationHandler
import com.instabug.crash.configurations.DefaultConfigurationsProvider
import com.instabug.crash.configurations.ReproModesConfigurator
import com.instabug.early_crash.EarlyCrashLifecycleListener
import com.instabug.fatalhangs.FatalHangsFeature
import com.instabug.terminations.TerminationsManager

internal object CrashLocator {

    fun getConfigurationsProvider(): ConfigurationsProvider =
        configurationsProviderLazy.value

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * provider.
     */
    val configurationsProviderLazy =
        lazy { DefaultConfigurationsProvider() }

    /**
     * The pair's first element becomes the key and its second, possibly null, becomes the value of
     * a CrashPreferencesProperty.
     */
    fun toCrashKeyValue(keyValue: Pair<String, Any?>) =
        CrashPreferencesProperty(keyValue.first, keyValue.second)

    fun getConfigurationHandler(): ConfigurationHandler =
        configurationHandlerLazy.value

    val configurationHandlerLazy =
        lazy { DefaultConfigurationHandler() }

    val reproProviderLazy =
        lazy { ReproModesConfigurator() }

    /**
     * The list is built once and keeps this order, so any iteration over it meets
     * CrashEventListener first and DiagnosticsEventListener last.
     */
    val modulesLazy = lazy {
        listOf<CommonsEventListener>(
            CrashEventListener(),
            EarlyCrashLifecycleListener(),
            AnrPlugin(),
            FatalHangsFeature(),
            TerminationsManager(),
            BackgroundAnrPlugin(),
            DiagnosticsEventListener(),
        )
    }
}
