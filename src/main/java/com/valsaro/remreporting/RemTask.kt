/*
 * Gives each task a single NetworkSessionAction that records one API call's route, provider,
 * timing and HTTP status, and appends it to the session action list kept in the task's opData map.
 * initRemAction runs first to set the start time, route and provider. updateRemAction then stamps
 * the end time and status. For a non-2xx status it also stores the response with a copy of the
 * request in which string values under sensitive keys are masked. The list lives under
 * "sessionActions" in opData and is created on first use.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.commonssdk.CommonConstants
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime

@Keep
abstract class RemTask : Task() {

    /**
     * One instance per task, and updateRemAction adds this same object to the list, so later
     * changes to it are seen through the list.
     */
    private val networkSessionActionData: NetworkSessionAction = NetworkSessionAction()


    /**
     * Rebuilds objects and arrays recursively into new containers, so the caller's request JSON is
     * left unchanged. Primitives and JSON null pass through as they are.
     */
    private fun sanitizeJson(jsonElement: JsonElement): JsonElement {
        if (jsonElement.isJsonObject) {
            return sanitizeJsonObject(jsonElement.asJsonObject)
        } else if(jsonElement.isJsonArray) {
            return sanitizeJsonArray(jsonElement.asJsonArray)
        }
        return jsonElement
    }

    private fun sanitizeJsonArray(jsonArray: JsonArray): JsonArray {
        val processedArray = JsonArray()
        for (element in jsonArray) {
            when {
                element.isJsonArray -> {
                    processedArray.add(sanitizeJsonArray(element.asJsonArray))
                }
                element.isJsonObject -> {
                    processedArray.add(sanitizeJsonObject(element.asJsonObject))
                }
                else -> {
                    processedArray.add(element)
                }

            }
        }
        return processedArray
    }

    private fun sanitizeJsonObject(jsonReqBody: JsonObject): JsonObject {
        // iterate the keys and replace sensitive information
        val sanitizedReqBodyObj = JsonObject()
        for (key: String in jsonReqBody.keySet()) {
            val element = jsonReqBody[key]
            when {
                element.isJsonObject -> {
                    sanitizedReqBodyObj.add(
                        key,
                        sanitizeJsonObject(element.asJsonObject)
                    )
                }
                element.isJsonArray -> {
                    sanitizedReqBodyObj.add(
                        key,
                        sanitizeJsonArray(element.asJsonArray)
                    )
                }
                else -> {
                    val osVersion = CommonConstants.osVersion
                    // Masking works at every depth but by key name only: {"a":{"k":"x"}} becomes
                    // {"a":{"k":"*****"}} when k is in sensitiveKeys. A primitive sitting directly
                    // in an array has no key, so it is never masked.
                    if (CommonConstants.sensitiveKeys.contains(key) && element.isJsonPrimitive) {
                        if(element.asJsonPrimitive.isString){
                            sanitizedReqBodyObj.remove(key)
                            sanitizedReqBodyObj.addProperty(
                                key,
                                "*****"
                            )
                        }
                    } else {
                        sanitizedReqBodyObj.add(key,element)
                    }
                }
            }
        }
        return sanitizedReqBodyObj
    }

    fun initRemAction(url: String, apiProvider: String) {
        with(networkSessionActionData) {
            apiStartTime = NetworkTime.getInstance().getFormattedTimeStamp()
            apiRoute = url
            this.apiProvider = apiProvider
        }
    }

    fun updateRemAction(
        opData: HashMap<String, Any>,
        code: Int,
        response: String,
        request: JsonObject?
    ) {
        with(networkSessionActionData) {
            apiEndTime = NetworkTime.getInstance().getFormattedTimeStamp()
            apiHttpStatus = code.toString()
            // Statuses 200 through 299 count as success. A 204 skips this block, while a 404 or
            // 500 records the sanitized request and the response text.
            if(code < 200 || code >= 300 ) {
                // A null request is treated as an empty object.
                val sanitizedReqBodyObj = sanitizeJson(request ?: JsonObject())
                updateFailedResponse(response,sanitizedReqBodyObj)
            }
            // Appended for successful calls too, so each updateRemAction call adds one entry.
            getSessionActions(opData).add(this@RemTask.networkSessionActionData)
        }
    }

    fun updateSessionDetailsRemAction(
        sessionDetailsForRem: SessionDetailsForRem
    ) {
        networkSessionActionData.updateSessionDetails(sessionDetailsForRem)
    }

    fun addSessionActions(
        sessionActions: List<SessionActionData>,
        opData: HashMap<String, Any>
    ) {
        // Appends actions gathered elsewhere to the same opData list, keeping their given order.
        getSessionActions(opData).addAll(sessionActions)
    }

    companion object {
        // method to get the session actions
        @Keep
        fun getSessionActions(opData: HashMap<String, Any>): MutableList<SessionActionData> {
            // Creates and stores an empty list under "sessionActions" on first use, so later calls
            // with the same map add to one list. A non-list value under that key makes the cast
            // throw ClassCastException.
            return opData["sessionActions"] as MutableList<SessionActionData>? ?: mutableListOf<SessionActionData>().also {
                opData["sessionActions"] = it
            }
        }
    }
}
