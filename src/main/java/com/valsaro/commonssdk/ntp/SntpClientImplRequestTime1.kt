package com.valsaro.commonssdk.ntp

import comm.NtpTimestamps
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Compute network time. Relies on [requestTimeInfo] and emits only the network time for easy caller access.
 *
 * @param host host address
 * @param timeout socket time out
 */
suspend fun FlowCollector<Long>.requestTime(host: String?, timeout: Int) {
    flow<TimeInfo> {
        // A null host throws NullPointerException here. flowOn runs the request on the limited
        // dispatcher, while emit runs in the collector's context.
        requestTimeInfo(timeout, host!!)
    }.flowOn(NtpTimestamps.limitedDispatcher).collect { value: TimeInfo -> emit(value.timeFromLastNTPCall) }
}
