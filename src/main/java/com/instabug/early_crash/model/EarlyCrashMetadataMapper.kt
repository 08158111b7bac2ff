/*
 * Builds CrashMetadata for an early crash after it is sent. The crash id comes from the server
 * response body, while the error class, message and user attributes come from the JSON that was
 * sent. Any exception during parsing is reported, and the result is then null.
 */
package com.instabug.early_crash.model

import com.instabug.commons.logging.getOrReportError
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.map.Mapper
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.extenstions.toMap
import org.json.JSONObject

internal class EarlyCrashMetadataMapper : Mapper<Pair<JSONObject, RequestResponse?>, CrashMetadata?> {

        override fun map(data: Pair<JSONObject, RequestResponse?>): CrashMetadata? {
            return runCatching {
                data.let { pair ->
                    val json = pair.first
                    val response = pair.second
                    (response?.responseBody as? String)?.let { responseBody ->
                        val responseJson = JSONObject(responseBody)
                        // Without a string id in the response there is no metadata, so the whole
                        // result is null.
                        responseJson.getStringOrNull("id")?.let { crashId ->
                            val title = json.getStringOrNull("title")
                            // The title field itself holds a JSON string; its nested error object
                            // supplies the name and message.
                            val errorJson = title?.let { JSONObject(it).optJSONObject("error") }
                            val errorMessage = errorJson?.getStringOrNull("message")
                            // A missing error name becomes an empty class, while a missing message
                            // stays null.
                            val errorClass = errorJson?.getStringOrNull("name").orEmpty()
                            CrashMetadata(
                                crashId,
                                errorClass,
                                "Crash",
                                parseUserAttributes(json),
                                errorMessage,
                            )
                        }
                    }
                }

            }.getOrReportError(null, "Failed to map EarlyCrash to CrashMetadata", true)
        }

    companion object {
        /**
         * getString throws on a missing key; catching that turns it into null.
         */
        private fun JSONObject.getStringOrNull(key: String): String? = runCatching {
            getString(key)
        }.getOrNull()
        /**
         * Every attribute value is stringified, so a number 5 becomes "5".
         */
        private fun parseUserAttributes(json: JSONObject): Map<String, String>? {
            return json.optJSONObject("user_attributes")
                ?.toMap()
                ?.mapValues { "${it.value}" }
        }
    }
}
