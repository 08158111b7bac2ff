/*
 * Holds lazily built singletons for the background-ANR directory, status provider and
 * configuration parser; each is created on first access.
 */
package com.instabug.bganr

import com.instabug.anr.di.AnrServiceLocator
import com.instabug.commons.di.CommonsLocator
import com.instabug.crash.di.CrashLocator

internal object BgAnrLocator {

    val directoryLazy: Lazy<BgAnrDirectory> = lazy {
        BgAnrDirectory(CommonsLocator.getSessionCacheDirectory())
    }

    val statusLazy: Lazy<BgAnrStatusProvider> = lazy {
        BgAnrStatus(
            crashesConfigurationsProvider = CrashLocator.getConfigurationHandler(),
            anrConfigurationsProvider = AnrServiceLocator.getConfigurationsProvider()
        )
    }

    fun getAnrStatus() : BgAnrStatusProvider = statusLazy.value

    /**
     * Built through getAnrStatus, so the parser shares the single status instance, and creating
     * the parser also creates the status provider.
     */
    val parserLazy: Lazy<BgAnrConfigurationsParser> = lazy {
        BgAnrConfigurationsParser(provider = getAnrStatus())
    }
}
