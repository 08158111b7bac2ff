/*
 * Collects values into a shared list. Mode 0 appends each item as it is. Any other mode walks
 * JSON: objects go to SanitizedInstabugInterceptor.collectFields, and arrays are iterated with a
 * new mode-1 consumer on the same list.
 */
package app.callbacks

import com.google.gson.JsonElement
import com.meldalio.tworld.twcore.network.interceptors.instabug.SanitizedInstabugInterceptor

import java.util.function.Consumer

class JsonFlattenConsumer(val list: MutableList<Any?>, val m: Int) : Consumer<Any?> {

    override fun accept(item: Any?) {
        when (m) {
            0 -> {
                list.add(item)
            }

            else -> {
                val element = item as JsonElement
                if (element.isJsonObject) {
                    val jsonObject = element.asJsonObject
                    SanitizedInstabugInterceptor.collectFields(list, jsonObject)
                } else if (element.isJsonArray) {
                    // Nested arrays recurse to any depth. JSON primitives and JSON null add
                    // nothing to the list.
                    element.asJsonArray.forEach(JsonFlattenConsumer(list, 1))
                }
            }
        }
    }
}
