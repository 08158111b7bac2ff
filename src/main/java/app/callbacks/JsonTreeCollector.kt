/*
 * Visits one key of a Gson JsonObject so that nested objects and arrays are walked into the shared
 * outputList; primitive and JSON null values add nothing at this level.
 */
package app.callbacks

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meldalio.tworld.twcore.network.interceptors.instabug.SanitizedInstabugInterceptor
import java.util.function.Consumer

// ========== JSON Traversal ==========

class JsonTreeCollector(private val outputList: MutableList<Any>, private val jsonObject: JsonObject) : Consumer<String> {

    override fun accept(key: String?) {
        if (jsonObject.get(key) is JsonObject) {
            SanitizedInstabugInterceptor.collectFromJsonObject(outputList, jsonObject.get(key).asJsonObject)
        } else if (jsonObject.get(key) is JsonArray) {
            // Each array element goes to a kind-1 JsonElementConsumer that writes into the same
            // list.
            jsonObject.get(key).asJsonArray.forEach(JsonElementConsumer(outputList, 1))
        }
    }
}
