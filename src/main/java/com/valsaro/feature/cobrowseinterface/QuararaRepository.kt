package com.valsaro.feature.cobrowseinterface

import com.valsaro.feature.quarara.data.QuararaRepositoryException
import kotlinx.coroutines.flow.StateFlow

interface QuararaRepository {
    fun getSessionState(): StateFlow<SessionState>
    /**
     * Callers must catch QuararaRepositoryException; the annotation exposes it to Java callers.
     */
    @Throws(QuararaRepositoryException::class)
    suspend fun requestSession(): String
    fun setSessionActive(active: Boolean)
    fun isUrlAllowed(url: String): Boolean
    fun shouldRedact(route: String): Boolean
}
