/*
 * Request that subscribes to messaging events for one dialog of a conversation; the nested
 * Response carries the reply with no typed result.
 */
package com.evdedex.api.request

import com.evdedex.api.response.AbstractResponse
import org.json.JSONObject

class SubscribeMessagingEvents(val conversationId: String, val dialogId: String, val fromSeq: Int?) : AbstractRequest() {

    class Response(val json: JSONObject) : AbstractResponse<Unit>(json)

    private val serviceName = "ms.SubscribeMessagingEvents"
    override fun getServiceName(): String = serviceName

    override fun writeBody(json: JSONObject) {
        body?.let {
            it.put("dialogId", dialogId)
            it.put("conversationId", conversationId)
            // With fromSeq null the key is left out of the body entirely.
            fromSeq?.let { fromSeq -> it.put("fromSeq", fromSeq) }
        }
        json.put("body", body)
    }
}
