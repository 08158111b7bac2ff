package com.instabug.library.featuresflags

import org.json.JSONObject

/**
 * Object class for helper methods that are related the custom attached features flags
 * */
internal object HelperMethods {
    /**
     * Method to format the key value from the given json object
     * */
    fun formatKeyValue(json: JSONObject): String {
        // A missing or empty value gives just the key, e.g. "a". Otherwise the result is "a -> b".
        return if (json.optString("value", null).isNullOrEmpty()) {
            json["key"].toString()
        } else {
            "${json["key"]} -> ${json["value"] ?: "null"}"
        }
    }
}
