/*
 * Converts BaseError to and from a JSON object with a single baseError key. The nested value is
 * read and written by the BaseError2 adapter that Moshi provides, so failures inside it come from
 * that adapter.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BaseErrorJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BaseError>() {
	private val options = JsonReader.Options.of("baseError")

	/**
	 * Moshi resolves this adapter for the nested error type.
	 */
	private val baseErrorAdapter: JsonAdapter<BaseError.BaseError2> = moshi.adapter(BaseError.BaseError2::class.java, emptySet(), "baseError")

	override fun fromJson(reader: JsonReader): BaseError {
		var baseError: BaseError.BaseError2? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				// A JSON null for baseError throws; an error inside the nested object comes from
				// the nested adapter.
				0 -> baseError = baseErrorAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("baseError", "baseError", reader)
			}
		}

		reader.endObject()

		// An absent baseError key throws missingProperty.
		return if (baseError == null) throw Util.missingProperty("baseError", "baseError", reader)
		else BaseError(baseError)
	}

	override fun toJson(writer: JsonWriter, value: BaseError?) {
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

		writer.beginObject()

		writer.name("baseError")
		baseErrorAdapter.toJson(writer, value.baseError)

		writer.endObject()
	}

	/**
	 * 31 = 21 + 9 for the class name + 1.
	 */
	override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("BaseError").append(')') }
}
