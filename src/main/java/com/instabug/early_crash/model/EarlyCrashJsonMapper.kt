/*
 * Turns an EarlyCrashReport into the JSON body sent for an early crash: its saved state items, a
 * title, thread details and a fixed handled=false flag.
 */
package com.instabug.early_crash.model

import com.instabug.library.map.Mapper
import org.json.JSONObject

class EarlyCrashJsonMapper : Mapper<EarlyCrashReport, JSONObject> {
        override fun map(model: EarlyCrashReport): JSONObject {
            return model.toJSON()
        }
    
    private fun EarlyCrashReport.toJSON(): JSONObject {
        val jsonObject = JSONObject()
        state?.let { currentState ->
            currentState.earlyStateItems.forEach { stateItem ->
                val key = stateItem.key ?: return@forEach
                val value = stateItem.value ?: return@forEach
                jsonObject.put(key, value)
            }
        }
        // The timestamp is written only when state is null or its reportedAt is null or 0, e.g.
        // reportedAt=0 writes reported_at=timestamp.
        val reportedAt = timestamp.takeIf { (state?.reportedAt ?: 0L) == 0L }
        if (reportedAt != null) {
            jsonObject.put("reported_at", reportedAt)
        }

        name?.let {
            jsonObject.put("title", it)
        }
        content?.let {
            jsonObject.put("threads_details", it)
        }
        jsonObject.put("handled", false)

        return jsonObject
    }
}
