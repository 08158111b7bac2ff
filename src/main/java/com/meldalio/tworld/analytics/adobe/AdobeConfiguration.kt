/*
 * Reads a JSON asset once, when the singleton is built, and keeps only its "extensions" object, or
 * null, in a public mutable field for callers.
 */
package com.meldalio.tworld.analytics.adobe

import android.content.Context
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Reads the "extensions" section of the fusion-services.json file from assets.
 */
@Singleton
class AdobeConfiguration @Inject constructor(context: Context, private val environment: IEnvironment) {
    var extensions: JsonObject? = null

    init {
        val text: String? = try {
            context.assets.open("fusion-services.json")
                .bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            // A missing or unreadable asset leaves extensions null rather than failing
            // construction.
            null
        }
        val deviceProfile = text?.let { Json.parseToJsonElement(it).jsonObject }

        extensions = deviceProfile?.let {
            // A missing key gives null, but a non-object value makes jsonObject throw.
            it["extensions"]?.jsonObject
        }
    }
}
