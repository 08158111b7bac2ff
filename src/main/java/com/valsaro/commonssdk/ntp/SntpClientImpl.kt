package com.valsaro.commonssdk.ntp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Entry point for the SNTP request functions of this package.
 */
object SntpClientImpl {
    /**
     * Cold flow that sends one SNTP request per collection and emits its TimeInfo.
     */
    fun requestTimeInfo(timeout: Int, host: String): Flow<TimeInfo> = flow {
        requestTimeInfo(timeout, host)
    }
}
