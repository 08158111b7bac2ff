/*
 * Sends a batch of JSON log events to an account's events endpoint as one POST. execute returns
 * early when there are no logs. Otherwise it copies them into a JSON array, builds a request
 * carrying a bearer token, the body and the event tags, and hands it to HttpHandler. The request's
 * result reaches the caller's callback through a forwarding wrapper.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONArrayBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONArray
import org.json.JSONObject

class EventManagerRequest(
    private val domain: String,
    private val accountId: String,
    private val token: String,
    private val logs: List<JSONObject>?,
    private val eventTags: List<String>,
    private val callback: ICallback<String, Exception>
) : Command {

    override fun execute() {
        // A null list and an empty list both return here without calling the callback, so the
        // caller gets neither success nor error.
        if (logs.isNullOrEmpty()) {
            LPLog.warn(TAG, "Domain or Message is empty. Did not send log to event manager.")
            return
        }

        val logsArray = JSONArray()
        logs.forEach {
            LPLog.debug(TAG, "sending event: $it")
            logsArray.put(it)
        }

        val url = "https://%s/api/account/%s/events".format(domain, accountId)
        val request: HttpRequest = HttpPostRequest(url, LPTraceType.HTTP_REQUEST)
        request.addHeader("Authorization", "Bearer $token")
        request.body = LPJSONArrayBody(logsArray)
        request.setTags(eventTags)
        // Each outcome is passed unchanged to the caller's callback.
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                callback.onSuccess(value)
            }

            override fun onError(exception: Exception?) {
                callback.onError(exception)
            }
        }
        HttpHandler.submit(request)
    }

    companion object {
        private const val TAG = "EventManagerRequest"
    }
}
