/*
 * View model behind the root shell. It takes only the analytics helper, which it passes to
 * BaseViewModel, and starts from the default RootScreenState, whose title is "Debug".
 */
package com.valsaro.debug.presentation.screens.root

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RootScreenViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper
) : BaseViewModel<RootScreenEvent, RootScreenState>(analyticsHelper) {
    override fun createInitialState(): RootScreenState {
        return RootScreenState()
    }
}
