/*
 * Converts POpTokenResponse to and from a JSON object with a single accessToken key, using the
 * Moshi string adapter. fromJson skips unknown keys and throws a JsonDataException when
 * accessToken is null or missing, so the non-null property is always filled. toJson requires a
 * non-null value and writes just that key.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [POpTokenResponse]
 */
public class POpTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<POpTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    override fun fromJson(reader: JsonReader): POpTokenResponse {
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for accessToken and -1 for every other key, and both the name and
            // the value of such a key are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessToken", "accessToken", reader)
            }
        }
        reader.endObject()
        // This null check catches an absent key and reports it through missingProperty. An
        // explicit null was already rejected in the loop.
        return POpTokenResponse(
                    accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: POpTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    /**
     * 38 is the length of GeneratedJsonAdapter(POpTokenResponse).
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("POpTokenResponse").append(')')
    }
}
