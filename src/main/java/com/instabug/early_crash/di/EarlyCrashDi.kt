/*
 * Lazily builds and keeps the early-crash components: a configuration store backed by preferences
 * and the crash configuration handler, a handler wrapping that store, and a file-backed crash
 * cache. Each lazy value is created on its first read and reused after that. That first read is
 * when Instabug's application context is fetched for the store and passed as a method reference to
 * the directory factory. Only the syncer is rebuilt on every call.
 */
package com.instabug.early_crash.di

import com.instabug.crash.di.CrashLocator
import com.instabug.crash.settings.CrashRateLimitationSettings
import com.instabug.early_crash.caching.EarlyCrashCache
import com.instabug.early_crash.caching.EarlyCrashDirectory
import com.instabug.early_crash.caching.FileCrashStorage
import com.instabug.early_crash.configurations.EarlyCrashConfigHandler
import com.instabug.early_crash.configurations.EarlyCrashConfigStore
import com.instabug.early_crash.configurations.EarlyCrashConfiguration
import com.instabug.early_crash.configurations.EarlyCrashPreferences
import com.instabug.early_crash.network.CrashRequestFactory
import com.instabug.early_crash.network.NetworkCrashSyncer
import com.instabug.library.Instabug
import com.instabug.library.internal.storage.AttachmentManager
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.settings.SettingsManager

internal object EarlyCrashDi {
    private val configurationsLazy: Lazy<EarlyCrashConfiguration> = lazy {
        EarlyCrashConfigStore(
            EarlyCrashPreferences(Instabug.getApplicationContext()),
            CrashLocator.getConfigurationHandler()
        )
    }
    val configurations: EarlyCrashConfiguration by configurationsLazy

    private val configurationsHandlerLazy = lazy {
        // Reading configurations here forces configurationsLazy first, so the handler always wraps
        // the same store instance that callers of configurations see.
        EarlyCrashConfigHandler(configurations)
    }
    val configurationsHandler: EarlyCrashConfigHandler by configurationsHandlerLazy

    private val cacheHandlerLazy: Lazy<EarlyCrashCache> = lazy {
        FileCrashStorage(
            EarlyCrashDirectory.Factory(
                contextSupplier = Instabug::getApplicationContext,
                storageSupplier = AttachmentManager::getAttachmentInternalDirectory
            )
        )
    }

    val cacheHandler: EarlyCrashCache by cacheHandlerLazy

    /**
     * Each call returns a new syncer with its own request factory and network manager; only the
     * cache is shared with other users of this object.
     */
    fun createEarlyCrashSyncer(): NetworkCrashSyncer {
        val cacheHandler = this.cacheHandler
        val requestFactory = CrashRequestFactory(SettingsManager.getInstance())
        val networkManager = NetworkManager()
        val settings = CrashRateLimitationSettings.getInstance()
        return NetworkCrashSyncer(
            cacheHandler = cacheHandler,
            requestFactory = requestFactory,
            networkManager = networkManager,
            settings = settings
        )
    }

}
