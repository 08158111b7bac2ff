/*
 * RasResponse subclass carrying a status code, zero by default, and a list of URL strings.
 */
package com.valsaro.ras.sdk.models

import androidx.annotation.Keep

@Keep
data class SprintUserResponse(
    val statusCode : Int = 0,
    val urls: List<String>
) : RasResponse()
