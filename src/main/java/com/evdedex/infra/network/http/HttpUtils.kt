/*
 * Adds a check on any Throwable for an HTTP 401 failure that carries a specific error code in its
 * JSON body.
 */
package com.evdedex.infra.network.http

import org.json.JSONObject

val Throwable.isTokenExpiredError: Boolean
    get() {
        val error = (this as? HttpException) ?: return false
        if (error.code != 401) return false
        val errorBody = error.body ?: return false
        // A body that is not valid JSON makes parsing throw, which is caught here and gives false.
        return runCatching {
            val code = JSONObject(errorBody).optString("code")
            code == "0005"
        }.getOrNull() ?: return false
    }
