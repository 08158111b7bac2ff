/*
 * Serialises a list of custom traces into one JSON payload, with device model and OS API level at
 * the top and one object per trace under tl, which is an empty array for an empty list.
 */
package com.instabug.library.diagnostics.customtraces.network

import android.os.Build
import com.instabug.library.diagnostics.customtraces.model.IBGCustomTrace
import com.instabug.library.internal.device.InstabugDeviceProperties
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CustomTraceJsonBuilder : TraceJsonBuilder {

    @Throws(JSONException::class)
    override fun buildJson(traces: ArrayList<IBGCustomTrace>): JSONObject {
        val json = JSONObject()
        json.put("dv", InstabugDeviceProperties.getDeviceModel())
        // The API level is stored as a string, for example "33", not as a number.
        json.put("os", Build.VERSION.SDK_INT.toString())
        val jsonArray = JSONArray()
        for (trace in traces) {
            val tracesJSon = JSONObject()
            tracesJSon.put("n", trace.name)
            tracesJSon.put("st", trace.startTime)
            tracesJSon.put("dmus", trace.duration)
            // True only if the trace both started and ended in the background; a trace that
            // started there but ended in the foreground gives false.
            tracesJSon.put("bg", trace.startedInBackground && trace.endedInBackground)
            var attJSon: JSONObject? = null
            // Traces without attributes get no att key at all, rather than an empty object.
            if (trace.attributes.isNotEmpty()) {
                attJSon = JSONObject()
                for (s in trace.attributes.keys) {
                    attJSon.put(s, trace.attributes[s])
                }
            }
            if (attJSon != null) {
                tracesJSon.put("att", attJSon)
            }
            jsonArray.put(tracesJSon)
        }
        json.put("tl", jsonArray)
        return json
    }
}
