/*
 * Builds the SDK events objects on demand, with each getter making a fresh instance inside a lock
 * on this object. getCache joins a mapper and the diagnostics database into a store, and wraps new
 * configurations from getConfigurations, so each cache gets its own configurations.
 */
package com.instabug.library.diagnostics.sdkEvents.di

import com.instabug.library.Instabug
import com.instabug.library.diagnostics.diagnostics_db.DiagnosticsDatabase
import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsCache
import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsDbStore
import com.instabug.library.diagnostics.sdkEvents.configurations.SdkEventsConfigurations
import com.instabug.library.diagnostics.sdkEvents.SdkEventsConfigurationWrapper
import com.instabug.library.diagnostics.sdkEvents.SdkEventsManager
import com.instabug.library.diagnostics.sdkEvents.mappers.SdkEventMapper
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.settings.SettingsManager

internal object SdkEventsServiceLocator {

    /**
     * The preferences argument is null when there is no application context; otherwise it is the
     * preferences file named instabug.
     */
    fun getConfigurations(): SdkEventsConfigurations = synchronized(this) {
        SdkEventsConfigurations(
            SettingsManager.getInstance(),
            Instabug.getApplicationContext()?.run { CoreServiceLocator.getSharedPreferences(this, "instabug") }
        )
    }

    fun getCache() : SdkEventsCache = synchronized(this) {
        SdkEventsCache(
            SdkEventsDbStore(
                SdkEventMapper(),
                DiagnosticsDatabase.instance
            ),
            SdkEventsConfigurationWrapper(getConfigurations())
        )
    }

    @Synchronized
    fun getSdkEventsManager() : SdkEventsManager = SdkEventsManager()
}
