package com.valsaro.commonssdk.utils

import android.app.Activity
import android.view.WindowManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.json.JSONObject

/**
 * Keeps the activity's window out of screenshots and the recent apps preview.
 */
fun preventScreenshots(activity: Activity) {
    activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}

/**
 * A JSON string gives its text without quotes; any other element gives its JSON text.
 */
fun elementToString(element: JsonElement): String {
    return if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
        element.asString
    } else {
        element.toString()
    }
}

@JvmName("elementToStringOf")
fun JsonElement.elementToString(): String = elementToString(this)

/**
 * Null when the text is not JSON.
 */
fun prettyPrintJson(json: String): String? {
    return try {
        JsonUtils.prettyGson.toJson(JsonParser.parseString(json))
    } catch (e: Exception) {
        null
    }
}

/**
 * The value of the first of the keys that the object holds with a non-null value, or "".
 */
fun getFirstAvailableString(json: JSONObject, keys: Array<String>): String {
    for (key in keys) {
        if (json.has(key) && !json.isNull(key)) {
            return json.optString(key)
        }
    }
    return ""
}
