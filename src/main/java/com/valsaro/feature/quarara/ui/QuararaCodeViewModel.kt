/*
 * Drives the screen for sharing a session code, keeping Compose-observable state that holds the
 * code and three flags. On creation it sends an analytics event and starts collecting the
 * repository's session-state flow, which can set the ended or authorizing flag. It then calls
 * startSession, which resets the state and asks the repository for a new code, setting the failed
 * flag if the request throws. The public cleared flag, when true, stops session-status emissions
 * from changing state.
 */
package com.valsaro.feature.quarara.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.feature.quarara.data.QuararaRepositoryException
import com.valsaro.feature.quarara.utils.QuararaAnalyticsUtil
import com.valsaro.feature.cobrowseinterface.QuararaRepository
import com.valsaro.feature.cobrowseinterface.SessionStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class QuararaCodeViewModel @Inject constructor(
    private val repository: QuararaRepository,
    private val mAnalyticsHelper:IAnalyticsHelper,
) : ViewModel() {

    companion object {
        private const val TAG = "QuararaCodeViewModel"
    }

    /**
     * Read before each session-state emission is applied; while it is true, emissions are ignored.
     */
    var cleared = false
    /**
     * Compose mutable state, so every reassignment recomposes its readers; only this ViewModel can
     * assign it.
     */
    var state by mutableStateOf(
        SessionUIState(
            "", false, false, false
        )
    )
        private set

    init {
        QuararaAnalyticsUtil.trackScreenShareEvent(eventName = "Share Code With Expert",
            eventAttributes = linkedMapOf(Pair("page_alert","1"),Pair("action", "Alert"),
            Pair("label", "Share Code"), Pair("screen_name", "Share This Code")),
            mAnalyticsHelper)
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it lasts until the ViewModel is cleared.
            repository.getSessionState().collect { sessionState ->
                if (!cleared) {
                    // Only Ended and Authorizing change state, and both only set a flag to true;
                    // the flags go back to false only when startSession replaces the whole state.
                    when (sessionState.status) {
                        SessionStatus.Ended -> {
                            QuararaAnalyticsUtil.trackScreenShareEvent(eventName = "Code No Longer Valid",
                                eventAttributes = linkedMapOf(Pair("action", "Error"),
                                    Pair("label", "Error:This Code Is No Longer Valid. Please Generate a New One to Proceed"),
                                    Pair("screen_name", "Share This Code"), Pair("error","1"),
                                    Pair("description","Error:This Code Is No Longer Valid. Please Generate a New One to Proceed")),
                                mAnalyticsHelper)
                            // copy keeps the current code and other flags and sets only isEnded.
                            state = state.copy(isEnded = true)
                        }
                        SessionStatus.Authorizing -> state = state.copy(isAuthorizing = true)
                        else -> Unit
                    }
                }
            }
        }
        startSession()
    }

    /**
     * Clears the shown code and flags and requests a new session; the restart button of an ended
     * or failed session calls it again.
     */
    fun startSession() {
        // Replacing the whole state clears the code and any ended, authorizing or failed flag left
        // from an earlier attempt before the new request starts.
        state = SessionUIState(
            "", false, false, false
        )
        viewModelScope.launch {
            try {
                // Suspends until the repository returns a code; only QuararaRepositoryException is
                // caught here, so any other exception propagates out of this coroutine.
                val code = repository.requestSession()
                state = state.copy(code = code)
            } catch (e: QuararaRepositoryException) {
                Timber.tag(TAG).d("Error starting quarara session: $e")
                // On failure the code stays an empty string and only isFailed becomes true.
                state = state.copy(isFailed = true)
            }
        }
    }

}
