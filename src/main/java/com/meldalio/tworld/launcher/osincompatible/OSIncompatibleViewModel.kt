/*
 * Hilt view model that exposes its environment, launcher interactor and navigation manager as
 * public properties, which the screen reads directly. The analytics helper is passed to
 * BaseViewModel.
 */
package com.meldalio.tworld.launcher.osincompatible

import com.meldalio.tworld.launcher.main.LauncherInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OSIncompatibleViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val mEnvironment: IEnvironment,
    val launcherInteractor: LauncherInteractor,
    val mNavigationManager: NavigationManager,


) : BaseViewModel<OSIncompatibleEvents, Any>(mAnalyticsHelper) {

    /**
     * The state type is Any, and a new Any() holds no data, so this view model keeps no screen
     * state.
     */
    override fun createInitialState(): Any {
        return Any()
    }
}
