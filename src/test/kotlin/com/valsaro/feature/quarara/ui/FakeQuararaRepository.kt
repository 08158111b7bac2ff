package com.valsaro.feature.quarara.ui

import com.valsaro.feature.cobrowseinterface.QuararaRepository
import com.valsaro.feature.cobrowseinterface.SessionState
import com.valsaro.feature.cobrowseinterface.SessionStatus
import com.valsaro.feature.quarara.data.QuararaRepositoryException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FakeQuararaRepository(private val code: String?) : QuararaRepository {
    val sessionState = MutableStateFlow(SessionState(SessionStatus.NotStarted, SessionStatus.NotStarted))
    var sessionActive: Boolean? = null
    var requests = 0

    fun moveTo(status: SessionStatus) {
        sessionState.value = SessionState(status, sessionState.value.status)
    }

    override fun getSessionState(): StateFlow<SessionState> = sessionState

    override suspend fun requestSession(): String {
        requests++
        return code ?: throw QuararaRepositoryException("no session")
    }

    override fun setSessionActive(active: Boolean) {
        sessionActive = active
    }

    override fun isUrlAllowed(url: String): Boolean = true

    override fun shouldRedact(route: String): Boolean = false
}
