/*
 * Reads ISO 8601 date-time strings into java.util.Date and writes Date values as UTC strings with
 * milliseconds, for Gson. A parse failure is logged and returns null instead of propagating, so
 * malformed input leaves the target field null.
 */
package com.meldalio.tworld.feature.connectinterface.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

import timber.log.Timber

class ISO8601DateAdapter: JsonDeserializer<Any?>, JsonSerializer<Any?> {

    override fun deserialize(
        element: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): Any? {
        element?.asString?.let { dateStr ->
            try {
                // Joda's dateTimeParser accepts a date, a time or both, with an optional offset,
                // and reads text without an offset in the default time zone.
                val formatter = ISODateTimeFormat.dateTimeParser()
                return DateTime.parse(dateStr, formatter).toDate()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return null
    }

    override fun serialize(
        src: Any?,
        typeOfSrc: Type,
        context: JsonSerializationContext?
    ): JsonElement? {
        var serialized: JsonElement? = null
        src?.let {
            // The source must be a Date, or this cast throws ClassCastException.
            val date = it as Date

            // Builds a new formatter on each call because SimpleDateFormat is not thread-safe, and
            // Locale.US keeps the digits ASCII. For example, an instant 5.25 s past 14:03 UTC
            // formats as ...T14:03:05.250Z.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            // ISO date format UTC
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            serialized = JsonPrimitive(sdf.format(date))
        }
        return serialized

    }

}
