/*
 * Gives view models a base that reads the stored app configuration and follows login changes in
 * GlobalInfo's app state. getAppConfig blocks its caller until the preferences read finishes on
 * the IO dispatcher. listenLoginChanges must be called before any tracking starts, and it collects
 * until the view model's scope is cleared.
 */
package com.meldalio.tworld.feature.discoverinterface.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class BaseViewModel(private val appConfigPreferences: AppConfigPreferences) :
    ViewModel() {

    /**
     * Holds the last login flag seen from appState; it starts false and only listenLoginChanges
     * writes it.
     */
    private var isLoggedIn = false
    fun getAppConfig(): AppConfig? {
        // runBlocking holds the calling thread until the config read returns, and this includes
        // the main thread if the call is made there.
        return runBlocking(Dispatchers.IO) { appConfigPreferences.getLocalAppConfig() }
    }

    open fun listenLoginChanges(globalInfo: GlobalInfo) {
        // Each call launches another collector, so calling this twice gives two collectors
        // updating the same flag.
        viewModelScope.launch {
            globalInfo.appState.onEach {
                if (it.isLoggedIn != isLoggedIn) {
                    isLoggedIn = it.isLoggedIn
                }
            }.collect()
        }
    }
}
