package com.evdedex.api.response.events

import com.evdedex.api.exception.BadMessageException
import org.json.JSONObject

class ContentEventNotification(json: JSONObject) {
    val sequence: Int
    val originatorId: String
    val event: JSONObject

    init {
        if (!json.has("sequence") || !json.has("event")) {
            throw BadMessageException("Missing sequence or event: $json")
        }
        sequence = json.getInt("sequence")
        originatorId = json.optString("originatorId")
        event = json.getJSONObject("event")
    }
}
