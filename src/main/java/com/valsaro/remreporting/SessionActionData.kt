/*
 * Base type for session action list entries. Route, messages, status (default "success") and
 * failure reason are transient fields, which Gson leaves out when serializing.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

@Keep
abstract class SessionActionData(
    val actionName: String? = null,
    val actionStartTime: String? = null,
    @field:Transient open var apiRoute: String? = null,
    @field:Transient var systemMessage: String? = null,
    @field:Transient var userMessage: String? = null,
    @field:Transient open var status: String = "success",
    @field:Transient var failureReason: String? = null,
) {

    open fun prepareReport() {

    }
}
