/*
 * Handles the result of ending a session. Success is only logged, while an error tears down local
 * state: it stops the SDK, hides the banner on any host activity, clears the session code, host
 * and pending logout, and resets both statuses to NotStarted.
 */
package app.callbacks

import com.valsaro.feature.quarara.data.QuararaRepositoryImpl
import com.valsaro.feature.cobrowseinterface.SessionState
import com.valsaro.feature.cobrowseinterface.SessionStatus
import io.quarara.Callback
import io.quarara.Session
import timber.log.Timber

class SessionEndCallback(private val repository: QuararaRepositoryImpl) : Callback<Error, Session> {

    override fun a(e: Error?, session: Session?) {
        with(repository) {
            if (e != null) {
                Timber.b("Failed to end session: ${QuararaRepositoryImpl.errorDescription(e)}")
                stopSdk()
                // The banner is hidden before hostActivity is cleared, because hiding it needs
                // that activity.
                hostActivity?.let { setBannerVisible(it, false) }
                sessionCode = null
                hostActivity = null
                logoutPending = false
                sessionState.value =
                    SessionState(SessionStatus.NotStarted, SessionStatus.NotStarted)
            } else {
                Timber.b("Ended Session: $session")
            }
        }
    }
}
