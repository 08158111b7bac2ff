/*
 * Converts CustomerStatusResponse to and from a JSON object with a single customerStatus key.
 * fromJson skips unknown keys and fails if customerStatus is null or absent. toJson writes just
 * that key.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CustomerStatusResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CustomerStatusResponse>() {
	private val options = JsonReader.Options.of("customerStatus")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerStatus")

	override fun fromJson(reader: JsonReader): CustomerStatusResponse {
		var customerStatus: String? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				// If the key appears more than once, the last value wins; an explicit null throws
				// unexpectedNull.
				0 -> customerStatus = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("customerStatus", "customerStatus", reader)
			}
		}

		reader.endObject()

		// An absent key throws missingProperty after the whole object has been read.
		return if (customerStatus == null) throw Util.missingProperty("customerStatus", "customerStatus", reader)
		else CustomerStatusResponse(customerStatus)
	}

	override fun toJson(writer: JsonWriter, value: CustomerStatusResponse?) {
		// Null values are rejected; wrap the adapter in nullSafe() to write them.
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

		writer.beginObject()

		writer.name("customerStatus")
		stringAdapter.toJson(writer, value.customerStatus)

		writer.endObject()
	}

	/**
	 * 44 = 21 + 22 for the class name + 1.
	 */
	override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("CustomerStatusResponse").append(')') }
}
