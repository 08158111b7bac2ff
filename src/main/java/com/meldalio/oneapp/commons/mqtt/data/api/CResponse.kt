package com.meldalio.oneapp.commons.mqtt.data.api

import okhttp3.Headers
import okhttp3.ResponseBody

/**
 * The parts of an HTTP response that the monitoring reads; cache is true for a response served
 * from the cache.
 */
data class CResponse(
    val code: Int,
    val headers: Headers,
    val responseBody: ResponseBody?,
    val cache: Boolean = false
)
