package utils

import com.google.gson.JsonObject

/**
 * The android-source header the home call carries: what made the app load home.
 */
fun createSourceJson(source: String): String = JsonObject().apply { addProperty("source", source) }.toString()
