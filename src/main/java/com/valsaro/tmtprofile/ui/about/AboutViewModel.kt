/*
 * Holds the injected analytics, preference, global-info and navigation dependencies for its
 * screen, and gives two ways to get an app config: a value fetched from the core utility at
 * construction, or an on-demand read of the locally stored copy.
 */
package com.valsaro.tmtprofile.ui.about

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import analytics.AnalyticsManager
import kotlinx.coroutines.runBlocking
import navigation.Navigator

class AboutViewModel(
    val analyticsManager: AnalyticsManager,
    val appConfigPreferences: AppConfigPreferences,
    coreUtility: CoreUtility,
    val tmtGlobalInfo: TMTGlobalInfo,
    val navigationManager: Navigator
): ViewModel() {
    /**
     * Fetched once, when the view model is created, rather than on each access.
     */
    val appConfig = coreUtility.getConfig()

    // Reads the locally stored app config, blocking the calling thread until it is loaded.
    fun loadLocalAppConfig(): AppConfig? {
        // The read runs on the IO dispatcher, and its nullable result is returned to the caller as
        // is.
        return runBlocking(Dispatchers.IO) {
            appConfigPreferences.getLocalAppConfig()
        }
    }
}
