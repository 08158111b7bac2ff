/*
 * Maps Date to and from epoch milliseconds as a JSON number for Gson. For example, 1500 reads as a
 * Date 1.5 seconds after the epoch. A null source or element gives null.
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

class MillisecondDateAdapter: JsonDeserializer<Any?>, JsonSerializer<Any?> {

    override fun deserialize(
        element: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): Any? {
        return element?.let { Date(it.asLong) }
    }

    override fun serialize(
        src: Any?,
        typeOfSrc: Type,
        context: JsonSerializationContext?
    ): JsonElement? {
        return (src as Date?)?.let { JsonPrimitive(it.time) }
    }

}
