package com.valsaro.core.ui.common

import androidx.lifecycle.ViewModel
import com.valsaro.core.model.datastore.AppConfigPreferences
import com.valsaro.core.navigation.NavigationBase

open class BaseViewModel(
    val appConfigPreferences: AppConfigPreferences,
) : ViewModel() {
    /**
     * Starts false; LoginStateChangeHandler updates it when the app state's login flag changes.
     */
    var loggedIn = false

    init {
        // Touches the navigation base so it is initialised with the view model
        NavigationBase.closeScreen
        NavigationBase.closeScreen
    }
}
