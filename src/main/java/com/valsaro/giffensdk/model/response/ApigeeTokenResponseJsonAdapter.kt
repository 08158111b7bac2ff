/*
 * Converts ApigeeTokenResponse to and from a JSON object whose only property is access_token.
 * fromJson skips unknown keys and requires access_token to be present and non-null. toJson writes
 * that single key.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApigeeTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApigeeTokenResponse>() {
    /**
     * Index 0 from selectName means the access_token key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")

    private val stringAdapter: JsonAdapter<String> =
	    moshi.adapter(String::class.java, emptySet(), "access_token")

    override fun fromJson(reader: JsonReader): ApigeeTokenResponse {
        reader.beginObject()

        var accessToken: String? = null

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // If the key appears twice, the later value replaces the earlier one; an explicit
                // null throws.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token", "access_token", reader)
            }
        }

        reader.endObject()

        // A missing key fails with missingProperty, which is a different error from the
        // unexpectedNull thrown for an explicit null.
        return if (accessToken == null) throw Util.missingProperty("access_token", "access_token", reader)
        else ApigeeTokenResponse(accessToken)
    }

    override fun toJson(writer: JsonWriter, value: ApigeeTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("access_token")
        stringAdapter.toJson(writer, value.access_token)

        writer.endObject()
    }

    /**
     * 41 is the exact output length: 21 + 19 for the class name + 1.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").
        append("ApigeeTokenResponse").append(')') }
}
