/*
 * Converts BaseError.BaseError2 to and from a JSON object with the keys code, explanation and
 * reason, all read with one String adapter. fromJson accepts the keys in any order and skips
 * unknown ones. Every one of the three must be present and non-null. toJson writes them in the
 * fixed order code, explanation, reason.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BaseError_BaseError2JsonAdapter(
	moshi: Moshi
) : JsonAdapter<BaseError.BaseError2>() {
	/**
	 * The indices 0, 1 and 2 returned by selectName match the when branches below.
	 */
	private val options = JsonReader.Options.of("code", "explanation", "reason")

	/**
	 * One String adapter is shared by all three fields.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

	override fun fromJson(reader: JsonReader): BaseError.BaseError2 {
		var code: String? = null
		var explanation: String? = null
		var reason: String? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> code = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("code", "code", reader)

				1 -> explanation = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("explanation", "explanation", reader)

				2 -> reason = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("reason", "reason", reader)
			}
		}

		reader.endObject()

		// Checks run in order and report only the first key that is missing; for example, JSON
		// with only reason present fails on "code".
		return when {
			code == null -> throw Util.missingProperty("code", "code", reader)
			explanation == null -> throw Util.missingProperty("explanation", "explanation", reader)
			reason == null -> throw Util.missingProperty("reason", "reason", reader)
			else -> BaseError.BaseError2(code, explanation, reason)
		}
	}

	override fun toJson(writer: JsonWriter, value: BaseError.BaseError2?) {
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

		writer.beginObject()

		writer.name("code")
		stringAdapter.toJson(writer, value.code)

		writer.name("explanation")
		stringAdapter.toJson(writer, value.explanation)

		writer.name("reason")
		stringAdapter.toJson(writer, value.reason)

		writer.endObject()
	}

	/**
	 * 42 = 21 + 20 for the qualified name + 1.
	 */
	override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("BaseError.BaseError2").append(')') }
}
