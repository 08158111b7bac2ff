/*
 * Backs the legal notice screen by supplying its starting state and turning its events into
 * navigation commands. The base class is typed on this screen's event and state classes and
 * receives the analytics helper. The navigation manager is kept so that events can act on it.
 */
package com.meldalio.tworld.scamshield.legal_notice

import android.app.Application
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ScamShieldLegalNoticeViewModel @Inject constructor(
    application: Application,
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager
) : BaseViewModel<ScamShieldLegalNoticeEvent, ScamShieldLegalNoticeState>(analyticsHelper) {

    /**
     * Every field takes its default, so the screen starts with the fixed title and body text.
     */
    override fun createInitialState(): ScamShieldLegalNoticeState {

        return ScamShieldLegalNoticeState()
    }

    override fun onEvent(event: ScamShieldLegalNoticeEvent) {
        when (event) {
            // Going back sends the shared close-screen command rather than navigating to a named
            // destination.
            ScamShieldLegalNoticeEvent.NavigateBack -> navigationManager.dispatchCommand(NavigationBase.closeScreen)
        }
    }

}
