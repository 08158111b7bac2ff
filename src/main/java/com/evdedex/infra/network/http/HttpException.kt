/*
 * Carries a non-success HTTP status code and the optional response body as an exception.
 */
package com.evdedex.infra.network.http

class HttpException(val code: Int, val body: String?) : Exception() {

    override val message: String
        get() = "On Response Error: response code: $code, response body: ${body ?: "no Response"}"
}
