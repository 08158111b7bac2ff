/*
 * Copies the login flag from the app state into the view model, writing only when the two differ.
 */
package com.valsaro.core.ui.common

import com.valsaro.core.model.util.AppState

internal class LoginStateChangeHandler(private val viewModel: BaseViewModel) {

    fun onAppState(state: AppState) {
        if(state.isLoggedIn != viewModel.loggedIn) {
            viewModel.run {
                loggedIn = state.isLoggedIn
            }
        }
    }
}
