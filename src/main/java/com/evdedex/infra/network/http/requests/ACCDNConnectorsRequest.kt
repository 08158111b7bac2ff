/*
 * Fetches the account's connector list with an HTTP GET and reports the outcome to the supplied
 * callback. execute builds the URL, attaches the headers and a response handler, and submits the
 * request to HttpHandler, so results arrive later through that handler. Only a response that
 * parses as a non-empty JSON array reaches onSuccess, and every other outcome goes to onError.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ACCDNConnectorsRequest(
    host: String?,
    accountId: String?,
    headers: List<*>?,
    callback: ICallback<String, Exception>
) : Command {
    private val tag = "ACCDNConnectorsRequest"
    private val host = host
    private val accountId = accountId
    private val headers = headers
    private val callback = callback
    /**
     * The host fills the first %s and the account id fills the second; a null account id is
     * formatted as the text "null".
     */
    private val urlFormat = "https://%s/api/account/%s/configuration/le-connectors/all-connectors"

    override fun execute() {
        // If the host is null or empty, nothing is sent and the callback is never invoked.
        if (!this.host.isNullOrEmpty()) {
            LPLog.info(tag, "Sending ACCDN connectors request...")
            val url = String.format(urlFormat, this.host, accountId)
            val httpRequest: HttpRequest = HttpGetRequest(url, LPTraceType.ACCDN_CONNECTORS_REQ)
            httpRequest.setHeaders(headers)
            httpRequest.callback = object : ICallback<String, Exception> {
                override fun onSuccess(response: String?) {
                    LPLog.info(tag, "Successfully got connector information: $response")
                    val cbConnectors = callback
                    if (response == null) {
                        // A null body is reported as an error whose exception message is null.
                        cbConnectors.onError(Exception(response as String?))
                    } else {
                        // A non-empty JSON array is a valid answer; anything else is reported as an error
                        val isResponseValid = try {
                            // For example, "[]" parses but has length 0, so it counts as invalid,
                            // while "[{}]" is passed on unchanged.
                            val list = JSONArray(response)
                            list.length() > 0
                        } catch (e: JSONException) {
                            try {
                                // Text that is not an array is only inspected so that an "error"
                                // key can be logged; it still yields false.
                                val jsonObject = JSONObject(response)
                                if (jsonObject.has("error")) {
                                    LPLog.warn(tag, "Got error response: ${jsonObject.get("error")}")
                                }
                            } catch (e: Exception) {
                                // ignore
                            }
                            false
                        }

                        if(isResponseValid) {
                            cbConnectors.onSuccess(response)
                        } else {
                            // The raw response text becomes the exception message.
                            cbConnectors.onError(Exception(response))
                        }
                    }
                }

                override fun onError(exception: Exception?) {
                    LPLog.warn(tag, "Failed to get connector information: $exception")
                    // Transport failures are forwarded unchanged.
                    callback.onError(exception)
                }
            }
            HttpHandler.submit(httpRequest)
        }
    }
}
