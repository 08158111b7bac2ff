/*
 * Reads and writes EntryPointResponse.Body as a JSON object whose keys access_token, token and
 * sessionid map to accessToken, token and sessionId. fromJson collects the values into nullable
 * locals and skips unknown keys. It throws a JsonDataException when any of the three keys holds
 * null or is absent. toJson rejects a null Body and writes the three keys in a fixed order.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [EntryPointResponse.Body]
 */
public class EntryPointResponse_BodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<EntryPointResponse.Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token",
            "sessionid")

    /**
     * One adapter is shared by all three properties, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    override fun fromJson(reader: JsonReader): EntryPointResponse.Body {
        var accessToken: String? = null
        var token: String? = null
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, naming both the Kotlin property and the
                // JSON key. A repeated key overwrites the earlier value.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionid", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty. For
        // example, a body with only token fails on accessToken first.
        return EntryPointResponse.Body(
                    accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                    token = token ?: throw Util.missingProperty("token", "token", reader),
                    sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionid", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: EntryPointResponse.Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("sessionid")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    /**
     * 45 is the length of GeneratedJsonAdapter(EntryPointResponse.Body).
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("EntryPointResponse.Body").append(')')
    }
}
