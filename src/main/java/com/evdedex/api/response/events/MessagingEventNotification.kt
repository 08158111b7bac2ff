/*
 * Parses a notification's body.changes array into a list of content events, one per element,
 * skipping elements that fail to parse.
 */
package com.evdedex.api.response.events

import com.evdedex.api.exception.BadMessageException
import com.evdedex.api.response.AbstractResponse
import com.evdedex.infra.log.LPLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * MessagingEventNotification
 * build with a JSONObject
 */
class MessagingEventNotification(json: JSONObject) : AbstractResponse<ArrayList<ContentEventNotification>>(json) {
    val contentEvents: ArrayList<ContentEventNotification>

    init {
        val jsonArray: JSONArray = json.getJSONObject("body").getJSONArray("changes")
        contentEvents = ArrayList(jsonArray.length())
        val nLength = jsonArray.length()

        // An element throwing BadMessageException is logged and dropped, so three changes with one
        // bad entry yield two contentEvents.
        for (i in 0 until nLength) {
            try {
                contentEvents.add(ContentEventNotification(jsonArray.getJSONObject(i)))
            } catch (e: BadMessageException) {
                LPLog.error(MessagingEventNotification::class.java.simpleName, "Bad message : ", e)
            }
        }
    }
}
