/*
 * Writes an enum as its ordinal and reads a number back by indexing the requested class's
 * enumConstants, for Gson. So 2 read as SyncUpSettingsType gives TASKS.
 */
package com.meldalio.tworld.feature.connectinterface.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class NumericEnumAdapter<T : Enum<T>> : JsonSerializer<Any?>, JsonDeserializer<Any?> {
    override fun deserialize(
        element: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): Any? {
        // A non-Class type, such as a parameterized type, yields null, and so does a non-enum
        // class, whose enumConstants is null.
        return if (type is Class<*>) {
            element?.let {
                type.enumConstants?.get(it.asInt)
            }
        } else null
    }

    override fun serialize(
        src: Any?,
        type: Type,
        context: JsonSerializationContext?
    ): JsonElement {
        // Reordering or inserting enum constants shifts the ordinals, which changes the numbers
        // written and read.
        return JsonPrimitive(((src as Enum<*>).ordinal))
    }
}
