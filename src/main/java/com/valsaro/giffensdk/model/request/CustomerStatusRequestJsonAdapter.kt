/*
 * Converts CustomerStatusRequest to and from a JSON object with a single phoneNumber key. fromJson
 * walks the object's names through options, keeps the last phoneNumber it sees and skips every
 * other name, then throws if phoneNumber never appeared. toJson writes that one key back.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CustomerStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  /**
   * Capacity 43 is the exact text length: 21 characters for the prefix, 21 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CustomerStatusRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CustomerStatusRequest {
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for phoneNumber or -1 for any other name, so a repeated phoneNumber
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object reaches here with phoneNumber still null and throws missingProperty.
    return CustomerStatusRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CustomerStatusRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }
}
