/*
 * Drives the screen-share start flow by tracking the repository's session state and turning user
 * events into analytics calls, screen-state changes and navigation. The init block collects
 * session updates for the view model's lifetime, while onEvent handles accept, close, abort and
 * error events. Screen state starts at ShowingTerms, moves to ShowingCode on acceptance, and
 * switches to AlreadyActive if a session turns active while the terms are still shown. Abort,
 * error and an Ended status not preceded by Pending all call setSessionActive(true), and abort and
 * that Ended case also navigate to the close route.
 */
package com.valsaro.feature.quarara.ui

import android.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.quarara.utils.QuararaAnalyticsUtil
import com.valsaro.feature.cobrowseinterface.QuararaRepository
import com.valsaro.feature.cobrowseinterface.SessionStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class QuararaStartViewModel @Inject constructor(
    private val quararaRepository: QuararaRepository,
    private val navigationManager: NavigationManager,
    mAnalyticsHelper: IAnalyticsHelper
) : BaseViewModel<QuararaStartEvent, QuararaStartState>(mAnalyticsHelper) {

    /**
     * Collection runs in viewModelScope, so it stops when the view model is cleared; an
     * Authorizing status always navigates to the close route.
     */
    init {
        viewModelScope.launch {
            quararaRepository.getSessionState().collect {
                when (it.status) {
                    SessionStatus.Authorizing -> navigationManager.navigateToRoute("close")

                    SessionStatus.Ended -> {
                        // An Ended status coming straight from Pending is ignored; from any other
                        // previous status, for example Active to Ended, the session flag is set
                        // and the screen closes.
                        if (it.previousStatus != SessionStatus.Pending) {
                            quararaRepository.setSessionActive(true)
                            navigationManager.navigateToRoute("close")
                        }
                    }

                    SessionStatus.Active -> {
                        // Only the terms screen is replaced; if the user has already moved to
                        // ShowingCode, an Active update leaves the state untouched.
                        if (state.value.activityState == ActivityState.ShowingTerms) {
                            updateState { it.copy(activityState = ActivityState.AlreadyActive) }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onEvent(event: QuararaStartEvent) {
        when (event) {
            is QuararaStartEvent.OnAccepted -> {
                QuararaAnalyticsUtil.trackScreenShareEvent(
                    "Screen Share Confirmation Accepted",
                    linkedMapOf(
                        "click_to_action" to "1",
                        "page_alert" to "1",
                        "action" to "Button Click",
                        "label" to "Accept & Continue",
                        "screen_name" to "About Screen Share"
                    ),
                    analyticsHelper
                )
                updateState { it.copy(activityState = ActivityState.ShowingCode) }
            }

            is QuararaStartEvent.OnClosed -> {
                navigationManager.navigateToRoute("close")
            }

            is QuararaStartEvent.OnAborted -> {
                QuararaAnalyticsUtil.trackScreenShareEvent(
                    "Screen Share Confirmation Denied",
                    linkedMapOf(
                        "click_to_action" to "1",
                        "page_alert" to "1",
                        "action" to "Button Click",
                        "label" to "No Thanks",
                        "screen_name" to "About Screen Share"
                    ),
                    analyticsHelper
                )
                quararaRepository.setSessionActive(true)
                navigationManager.navigateToRoute("close")
            }

            is QuararaStartEvent.OnError -> {
                // The dialog is built on the activity context carried by the event rather than one
                // held by the view model, and its OK button only dismisses it.
                AlertDialog.Builder(event.activityContext).apply {
                    setTitle("Consent error")
                    setMessage(event.errorMessage)
                    setNeutralButton("OK") { _, _ -> }
                    create().show()
                }
                quararaRepository.setSessionActive(true)
            }
        }
    }

    override fun createInitialState(): QuararaStartState {
        // The second constructor argument starts empty.
        return QuararaStartState(activityState = ActivityState.ShowingTerms, "")
    }

    enum class ActivityState {
        ShowingTerms,
        ShowingCode,
        AlreadyActive
    }
}
