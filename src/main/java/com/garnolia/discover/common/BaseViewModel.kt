/*
 * Base ViewModel giving subclasses a blocking read of the locally stored app config and a
 * login-state tracker. The tracker copies the current login flag, then keeps its private copy in
 * step by collecting the app state flow for the ViewModel's lifetime.
 */
package com.garnolia.discover.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.valsaro.core.navigation.NavigationBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class BaseViewModel(val appConfigPreferences: AppConfigPreferences) : ViewModel() {
    init {
        NavigationBase.closeScreen
        NavigationBase.closeScreen
    }

    private var loggedIn = false

    /**
     * Blocks the calling thread until the read on the IO dispatcher returns, so callers get the
     * config or null synchronously.
     */
    fun loadAppConfig(): AppConfig? = runBlocking(Dispatchers.IO) {
        appConfigPreferences.getLocalAppConfig()
    }

    fun observeLoginChanges(globalInfo: GlobalInfo) {
        loggedIn = globalInfo.appState.value.isLoggedIn
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared; each call
        // starts one more collector.
        viewModelScope.launch {
            globalInfo.appState.onEach {
                if (it.isLoggedIn != loggedIn){
                    loggedIn = it.isLoggedIn
                }
            }.collect()
        }
    }
}
