/*
 * Gson deserializer that turns a JSON string into an enum constant by name, ignoring case.
 */
package com.valsaro.core.model.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EnumDeserializer<T : Enum<T>> : JsonDeserializer<T?> {
	override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
		return try {
			// A non-primitive element such as an object or array throws here, and the catch below
			// turns that into null.
			val value = json?.asString
			// A null element or an empty string yields null without any lookup.
			if (value?.isNotEmpty() == true) {
				// Case-insensitive match on the enum constant name; no match yields null
				(typeOfT as? Class<*>)?.enumConstants?.first { (it as? Enum<*>)?.name.equals(value, true) } as? T
			} else {
				null
			}
		} catch (_: Exception) {
			null
		}
	}
}
