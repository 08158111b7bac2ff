/*
 * Pairs a Gson serializer and deserializer typed on Any?. Serialize casts its source to Date? and
 * throws ClassCastException for any other type. Deserialize returns null without reading anything
 * when it is given a null element.
 */
package com.meldalio.tworld.feature.connectinterface.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Date

class SimpleDateAdapter: JsonSerializer<Any?>, JsonDeserializer<Any?> {

    override fun serialize(src: Any?, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(
            if (src as Date? != null)
            throw NullPointerException() else
                null as String?
        )
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any? {
        return json?.asString?.let { throw NullPointerException() }
    }

}
