/*
 * RxJava mapping step that changes the incoming JSONObject in place and returns that same object.
 * It nests the extras map under the EXTRAS key only when the map is non-null and non-empty. It
 * then always writes the current time as an ISO 8601 string under TIMESTAMP.
 */
package app.callbacks

import com.google.gson.internal.bind.util.ISO8601Utils
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil

import io.reactivex.functions.Function

import java.util.Date

import org.json.JSONObject

class PayloadEnricher(
    private val extras: Map<String,String>?,
    private val monitorHandler: ApiMonitorHandler,
    private val mode: Int,
) : Function<JSONObject, JSONObject> {

    override fun apply(payload: JSONObject): JSONObject {
        if (!extras.isNullOrEmpty()) {
            // Serializing with Gson and reparsing the text makes the extras a nested JSONObject
            // rather than a string value.
            val json = monitorHandler.gson.toJson(extras)
            payload.put(CLPayloadKeys.EXTRAS.value, JSONObject(json))
        }

        payload.put(CLPayloadKeys.TIMESTAMP.value, ISO8601Utils.format(Date()))
        // Mode 0 returns the payload silently, any other mode also logs it
        if (mode != 0) {
            LogUtil.log("Final payload : $payload")
        }
        return payload
    }
}
