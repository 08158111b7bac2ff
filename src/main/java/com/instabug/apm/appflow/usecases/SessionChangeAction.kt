package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.v3_session_data_readiness.SessionReadinessChecker
import com.instabug.apm.v3_session_data_readiness.SessionReadyCallback
import com.instabug.library.model.common.Session

/**
 * Session Changed and Feature Enabled
 * Passes the current and previous session ids to the handler
 * And invokes the provided callback once the session data is ready
 */
internal class SessionChangeAction(
    private val handler: AppFlowHandler,
    private val config: AppFlowConfiguration,
    private val readiness: SessionReadinessChecker?,
    private val sessionCallback: SessionReadyCallback?,
) : UseCaseAction<Pair<Session, Session?>, Unit> {

    override fun invoke(param: Pair<Session, Session?>) {
        param.takeIf { config.isAppFlowEnabled }?.run {
            // Only ids reach the handler. A missing previous session becomes a null previous id.
            first.id to second?.id
        }?.also {
            with(handler) {
                val (currentSessionId, previousSessionId) = it
                // Called for the current id before onNewSession; its return value is not used.
                getStatus(currentSessionId)
                onNewSession(currentSessionId, previousSessionId)
                // The callback fires only when a readiness checker exists and reports ready. A
                // null checker counts as not ready.
                sessionCallback?.takeIf { readiness?.isSessionReady() == true }?.invoke()
            }
        }
    }

}
