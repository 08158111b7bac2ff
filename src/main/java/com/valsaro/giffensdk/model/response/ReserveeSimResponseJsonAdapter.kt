/*
 * Converts ReserveeSimResponse to and from a JSON object. fromJson matches each key against
 * options by index, decodes every known value through the shared stringAdapter and skips unknown
 * keys. It builds the object only after the closing brace is read. toJson writes the four fields
 * in a fixed order through the same adapter. Both directions reject null: a null field value, an
 * absent key or a null root value all throw.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReserveeSimResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveeSimResponse>() {
  val options: JsonReader.Options =
      JsonReader.Options.of("iccid", "matchingId", "smdpAddress", "imsi")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iccid")

  override fun fromJson(reader: JsonReader): ReserveeSimResponse {
    reader.beginObject()
    var iccid: String? = null
    var matchingId: String? = null
    var smdpAddress: String? = null
    var imsi: String? = null
    while (reader.hasNext()) {
      // selectName returns the position of the matched name in options, so 0 to 3 follow the order
      // given to Options.of, and reordering that list means reordering these branches.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value.
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null for a known key throws at once rather than waiting for the missing-property
        // check below.
        0 ->
            iccid =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iccid", "iccid", reader)

        1 ->
            matchingId =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("matchingId", "matchingId", reader)

        2 ->
            smdpAddress =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("smdpAddress", "smdpAddress", reader)

        3 ->
            imsi =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imsi", "imsi", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty here; a
    // repeated key simply overwrites the earlier value.
    return ReserveeSimResponse(
      iccid = iccid ?: throw Util.missingProperty("iccid", "iccid", reader),
      matchingId = matchingId ?: throw Util.missingProperty("matchingId", "matchingId", reader),
      smdpAddress = smdpAddress ?: throw Util.missingProperty("smdpAddress", "smdpAddress", reader),
      imsi = imsi ?: throw Util.missingProperty("imsi", "imsi", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReserveeSimResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iccid")
    stringAdapter.toJson(writer, value.iccid)
    writer.name("matchingId")
    stringAdapter.toJson(writer, value.matchingId)
    writer.name("smdpAddress")
    stringAdapter.toJson(writer, value.smdpAddress)
    writer.name("imsi")
    stringAdapter.toJson(writer, value.imsi)
    writer.endObject()
  }

  /**
   * The 41 is only the builder's starting capacity, matching the result
   * "GeneratedJsonAdapter(ReserveeSimResponse)": 21 plus 19 plus 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReserveeSimResponse").append(')')
    }
}
