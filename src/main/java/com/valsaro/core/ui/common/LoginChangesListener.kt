/*
 * Collects the global app state and passes each value to a handler that copies the login flag into
 * the view model.
 */
package com.valsaro.core.ui.common

import com.valsaro.core.model.util.GlobalInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class LoginChangesListener(
    private val globalInfo: GlobalInfo,
    private val viewModel: BaseViewModel,
) {

    suspend fun listen() =
        globalInfo.appState.onEach(LoginStateChangeHandler(viewModel)::onAppState).collect()
}
