package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.monitoring.MonitoringFactory

internal class IdpCallback(private val task: IdpTask) : AuthCallBack {

    override fun a(jwtConsumer: Consumer, obfuscatedConsumerID: Consumer) {}

    override fun b(lpAuthErrorEvent: AuthError) {
        LPLog.o(task.TAG, "onAuthFailed: $lpAuthErrorEvent")
        // Nothing is posted when lpAuthErrorEvent.b is null or MonitoringFactory.b.a is null.
        lpAuthErrorEvent.b?.let {
            MonitoringFactory.b.a?.post {
            }
        }
    }

    override fun c(consumer: Consumer) {
        LPLog.j(task.TAG, "On Auth success: " + LPLog.l(consumer))
        // The consumer's e value goes under the "token" key that GetEngagementTask reads.
        mapOf(Pair("token", consumer.e))
        throw NullPointerException()
    }
}
