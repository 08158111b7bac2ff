/*
 * Converts ICCIDStatusResponse to and from a JSON object with a single iccidStatus key. fromJson
 * ignores other keys and throws a JsonDataException if the key is absent or null, so a returned
 * object always has a status string. toJson throws NullPointerException for a null value and
 * otherwise writes the single key.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ICCIDStatusResponse]
 */
public class ICCIDStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ICCIDStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iccidStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "iccidStatus")

    override fun fromJson(reader: JsonReader): ICCIDStatusResponse {
        var iccidStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value fails here with unexpectedNull. If the iccidStatus key repeats, the
                // last value is kept.
                0 -> iccidStatus = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("iccidStatus", "iccidStatus", reader)
            }
        }
        reader.endObject()
        // If the local is still null at this point, the key never appeared, as with an empty
        // object {}.
        return ICCIDStatusResponse(
                    iccidStatus = iccidStatus ?: throw Util.missingProperty("iccidStatus", "iccidStatus",
                    reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: ICCIDStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iccidStatus")
        stringAdapter.toJson(writer, value_.iccidStatus)
        writer.endObject()
    }

    /**
     * 41 is the length of GeneratedJsonAdapter(ICCIDStatusResponse).
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ICCIDStatusResponse").append(')')
    }
}
