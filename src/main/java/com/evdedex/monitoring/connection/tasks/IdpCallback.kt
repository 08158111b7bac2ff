package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.monitoring.MonitoringFactory

internal class IdpCallback(private val task: IdpTask) : AuthCallBack {

    override fun onAuthSuccess(jwtConsumer: Consumer, obfuscatedConsumerID: Consumer) {}

    override fun onAuthError(lpAuthErrorEvent: AuthError) {
        LPLog.o(task.TAG, "onAuthFailed: $lpAuthErrorEvent")
        // Nothing is posted when lpAuthErrorEvent.exception is null or MonitoringFactory.handler is null.
        lpAuthErrorEvent.exception?.let {
            MonitoringFactory.handler?.post {
            }
        }
    }

    override fun onConsumerReady(consumer: Consumer) {
        LPLog.j(task.TAG, "On Auth success: " + LPLog.l(consumer))
        // The consumer's token goes under the "token" key that GetEngagementTask reads.
        mapOf(Pair("token", consumer.token))
        throw NullPointerException()
    }
}
