/*
 * Turns a deep link Uri into a Location. Query pairs are sorted into two JSON objects: a few scope
 * keys go to one and all other keys go to the other. Gson then maps each object into Scope and
 * LocationParameters. Webview and browser paths are rewritten by resolveDeepLinkLocation before
 * any generic Location is built. A Uri with no query, or whose text contains "parameters"
 * anywhere, is wrapped whole without parsing.
 */
package com.valsaro.core.navigation

import android.net.Uri
import com.google.gson.Gson
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Scope
import com.valsaro.core.model.common.properties.LocationParameters
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Singleton

@Singleton
object AppLinks {
    fun parseLocation(uri: Uri, deeplinkPrefix: String): Location {
        return try {
            Timber.d("Process Query parameters: $uri")

            // Parse the URL
            val path: String
            val parametersPart: String?
            val queryIndex = uri.toString().indexOf("?")
            // Both conditions must hold for parsing. Routes built by InEligibleScreen, such as
            // ineligibleUser?parameters={HOME}, and any link without '?' are returned whole.
            if (queryIndex != -1 && !uri.toString().contains("parameters")) {
                path = uri.toString().substring(0, queryIndex)
                // Everything after the first '?' is the query, taken from the Uri's string form,
                // so percent-escapes are not decoded.
                parametersPart = uri.toString().substring(queryIndex + 1)
            } else {
                return Location(uri.toString())
            }

            // Parse query parameters into JSON objects
            val queryParams =
                parametersPart.split("&")

                val parametersJson = JSONObject()
                val scopeJson = JSONObject()
                val scopeKeys =
                    arrayListOf(
                        "requires_auth",
                        "isChoice",
                        "type",
                        "auto_save"
                    )

                queryParams.forEach { param ->
                    val keyValue = param.split("=")
                    // Pairs without '=' are skipped. When there are several '=', only the second
                    // piece is used, so a=b=c gives value b. A repeated key keeps its last value.
                    if (keyValue.size > 1) {
                        val key = keyValue[0]
                        val value = keyValue[1]
                        if (scopeKeys.contains(key)) {
                            // Among scope keys, only type keeps its string value. The other three
                            // are stored only when exactly "true" or "false" and are dropped
                            // otherwise.
                            if (key == Arguments.SCOPE.type) {
                                scopeJson.put(key, value)
                            } else {
                                value.toBooleanStrictOrNull()
                                    ?.let { boolValue -> scopeJson.put(key, boolValue) }
                            }
                        } else {
                            // Other keys are typed in order: int, then strict boolean, then
                            // string. So page=3 gives 3, flag=true gives true, and name=abc stays
                            // "abc".
                            val intValue = value.toIntOrNull()
                            if (intValue != null) {
                                parametersJson.put(key, intValue)
                            } else {
                                val boolValue = value.toBooleanStrictOrNull()
                                if (boolValue != null) {
                                    parametersJson.put(key, boolValue)
                                } else {
                                    parametersJson.put(key, value)
                                }
                            }
                        }
                    }
                }

            // Deserialize JSON to Scope & LocationParameters
            val scope = if (scopeJson.length() > 0) {
                Timber.d("Scope: $scopeJson")
                Gson().fromJson(scopeJson.toString(), Scope::class.java)
            } else {
                // Scope defaults apply when no scope key was seen.
                Scope()
            }
            // With no non-scope pairs this maps from {}.
            val locationParameters =
                Gson().fromJson(parametersJson.toString(), LocationParameters::class.java)
            Timber.d("Location Parameters: $locationParameters")

            // Return a single mapped Location instance.
            resolveDeepLinkLocation(path, locationParameters, deeplinkPrefix)
                ?: Location(
                    _feature = path,
                    parameters = locationParameters,
                    scope = scope
                )
        } catch (e: JSONException) {
            Timber.e(e)
            Location(uri.toString())
        }
    }

    /**
     * Resolves the webview and inapp browser deep link cases.
     */
    fun resolveDeepLinkLocation(
        path: String,
        params: LocationParameters,
        deeplinkPrefix: String
    ): Location? {
        val path1 = deeplinkPrefix + "browser"
        return when {
            path == deeplinkPrefix + "webview" -> {
                Location(
                    path1,
                    params,
                    scope = Scope(type = "webview")
                )
            }

            path == path1 -> {
                Location(
                    path1,
                    params,
                    scope = Scope(type = "inapp")
                )
            }

            else -> null
        }
    }

}
