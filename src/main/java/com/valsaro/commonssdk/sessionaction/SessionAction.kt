/*
 * Collects named values for a session action, such as timestamps, crash details and nested request
 * or response data, into an ordered map through a fluent Builder. build then copies them into the
 * JSONObject held by SessionAction. Builder methods write top-level entries into extraActions and
 * merge nested values into JSONObjects under a parent key. The constructor parses a string
 * apiResponseBody as JSON where it can. Readers get the live JSONObject, a pretty-printed string
 * or one value as text, while parcelling carries only a single int and the creator returns an
 * empty instance.
 */
package com.valsaro.commonssdk.sessionaction

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.valsaro.commonssdk.CommonConstants
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

@Keep
class SessionAction() : Parcelable {
    /**
     * Filled once by the private constructor; remJSONObject hands out this same object, so later
     * changes come only from its callers.
     */
    private val remObject = JSONObject()

    /**
     * Copies entries in the map's insertion order; a JSONException from any put is logged and
     * rethrown as an SDK system exception, so build throws instead of returning a partial object.
     */
    private constructor(builder: Builder) : this() {
        try {
            for (key in builder.extraActions.keys) {
                // A string response body is stored as nested JSON when it parses, otherwise as the raw string
                if (key == "apiResponseBody" && builder.extraActions[key] is String) {
                    try {
                        // For example the string {"id":1} is stored as a nested object, while OK
                        // fails to parse and the catch stores the raw string.
                        remObject.put(key, JSONObject(builder.extraActions[key].toString()))
                    } catch (e: JSONException) {
                        remObject.put(key, builder.extraActions[key])
                    }
                    // Skipping the generic put below keeps it from overwriting the parsed object
                    // with the raw string.
                    continue
                }
                remObject.put(key, builder.extraActions[key])
            }
        } catch (e: JSONException) {
            AsdkLog.e(e, "Failed to create new SessionAction")
            ExceptionHandler.getOrCreateInstance()
                .createSdkSystemException(e, "Failed to create new SessionAction").also {
                    throw it
                }
        }
    }
    private fun toPrettyFormat(jsonString: String): String {
        // Gson re-parses the compact JSON text and writes it back with indentation; this runs
        // again on every read of remStringObject.
        val jsonObject = JsonParser.parseString(jsonString).asJsonObject
        val gson = GsonBuilder().setPrettyPrinting().create()
        return gson.toJson(jsonObject)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getExtraActionString(key: String?): String {
        // optString gives an empty string for a missing key and the text form of any non-string
        // value, such as a nested JSONObject.
        return remObject.optString(key)
    }

    /**
     * Returns the internal object itself, so changes made through it show up in remStringObject
     * and getExtraActionString.
     */
    val remJSONObject: JSONObject
        get() = remObject

    val remStringObject: String
        get() = toPrettyFormat(remObject.toString())

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    @Keep
    class Builder {
        /**
         * Insertion-ordered map of top-level entries; values may be strings, JSONObjects or other
         * types such as an error code, and build copies them in this order.
         */
        var extraActions: MutableMap<String, Any?> = LinkedHashMap()

        private fun getTimeStamp(time: Long): String {
            // Formats epoch milliseconds as ISO-8601 in UTC, so 1000 becomes
            // 1970-01-01T00:00:01.000Z; a new formatter is made per call, so no SimpleDateFormat
            // instance is shared between calls.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            AsdkLog.v("Formatted time to: ${formatter.format(time)}")
            return formatter.format(time)
        }

        fun addTimestamp(actionName: String, time: Long?): Builder {
            // A null or zero time adds nothing, so an unset time never appears as the 1970 epoch;
            // a non-zero time overwrites any existing entry under actionName.
            time?.let {
                if (it != 0.toLong())
                    extraActions[actionName] = getTimeStamp(it)
            }
            return this
        }

        fun addCrashAction(throwable: Throwable?, endTime: Long?): Builder {
            if (throwable == null)
                return this
            // The stack trace is Base64-encoded with NO_WRAP, so the multi-line text becomes one
            // string with no line breaks.
            val crashCallStack = Log.getStackTraceString(throwable)
            val encodedCrashCallStack =
                Base64.encodeToString(crashCallStack.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
            // apiErrorCode is set only for ASDKException; for other throwables any earlier value
            // stays in place.
            if (throwable is ASDKException)
                extraActions["apiErrorCode"] = throwable.code
            extraActions["actionName"] = "tmoid_android_crash"
            throwable.message?.let {
                extraActions["crashReason"] =
                    it
            }
            extraActions["crashName"] = throwable.javaClass.simpleName
            extraActions["crashCallStackTrace"] = encodedCrashCallStack
            // The end time follows the addTimestamp rule, so a null or zero endTime leaves
            // apiEndTime unset.
            return addTimestamp("apiEndTime", endTime)
        }

        fun getExtraActionValue(actionName: String): Any? {
            return extraActions[actionName]
        }

        fun addExtraAction(vararg actions: Pair<String, String>): Builder {
            actions.forEach {
                extraActions[it.first] = it.second
            }
            return this
        }

        fun isAvailable(key: String): Boolean {
            return extraActions.containsKey(key)
        }

        fun addExtraActionWithInnerAction(
            actionName: String,
            innerActionName: String,
            innerActionValue: String?
        ): Builder {
            // Null or empty values are dropped. If actionName already holds a JSONObject the value
            // is merged into it, and if the key is absent a new JSONObject is created; if it holds
            // any other type, nothing changes.
            if (innerActionValue.isNullOrEmpty()) return this
            if (extraActions.containsKey(actionName) && extraActions[actionName] is JSONObject) {
                val innerActionJson = extraActions[actionName] as JSONObject
                try {
                    innerActionJson.put(innerActionName, innerActionValue)
                } catch (e: JSONException) {
                    // A JSONException from put is turned into a PARSE system exception and thrown
                    // out of the builder call.
                    ExceptionHandler.getOrCreateInstance()
                        .createSystemException(
                            ExceptionCode.PARSE,
                            ExceptionHandler.getOrCreateInstance()
                                .formatThrowable(e)
                        )
                        .also {
                            throw it
                        }
                }
                extraActions[actionName] = innerActionJson
            } else if (!extraActions.containsKey(actionName)) {
                val innerActionJson = JSONObject()
                try {
                    innerActionJson.put(innerActionName, innerActionValue)
                } catch (e: JSONException) {
                    ExceptionHandler.getOrCreateInstance()
                        .createSystemException(
                            ExceptionCode.PARSE,
                            ExceptionHandler.getOrCreateInstance()
                                .formatThrowable(e)
                        )
                        .also {
                            throw it
                        }
                }
                extraActions[actionName] = innerActionJson
            }
            return this
        }

        // Replaces the values of sensitive keys with a mask
        private fun maskSecureInfo(innerActionJsonValue: JSONObject) {
            CommonConstants.osVersion
            // Only top-level keys of the given object are masked, nested objects are not searched,
            // and the caller's own JSONObject is changed in place.
            for (key in CommonConstants.sensitiveKeys) {
                if (innerActionJsonValue.has(key)) {
                    innerActionJsonValue.put(key, "*****")
                }
            }
        }

        fun addExtraActionWithJsonInnerAction(
            actionName: String,
            innerActionName: String,
            innerActionJsonValue: JSONObject?

        ): Builder {
            if (innerActionJsonValue == null) return this
            // Masking runs only for the apiRequest parent and before storing, so the stored object
            // already holds the masked values.
            if (actionName == "apiRequest")
                maskSecureInfo(innerActionJsonValue)
            // Merge rules match addExtraActionWithInnerAction, but failures become PARSE custom
            // exceptions and the caller's JSONObject is stored under innerActionName.
            if (extraActions.containsKey(actionName) && extraActions[actionName] is JSONObject) {
                val innerActionJson = extraActions[actionName] as JSONObject
                try {
                    innerActionJson.put(innerActionName, innerActionJsonValue)
                } catch (e: JSONException) {
                    ExceptionHandler.getOrCreateInstance()
                        .createCustomException(
                            ExceptionCode.PARSE,
                            ExceptionHandler.getOrCreateInstance().formatThrowable(e)
                        )
                        .also {
                            throw it
                        }
                }
                extraActions[actionName] = innerActionJson
            } else if (!extraActions.containsKey(actionName)) {
                val innerActionJson = JSONObject()
                try {
                    innerActionJson.put(innerActionName, innerActionJsonValue)
                } catch (e: JSONException) {
                    ExceptionHandler.getOrCreateInstance()
                        .createCustomException(
                            ExceptionCode.PARSE,
                            ExceptionHandler.getOrCreateInstance().formatThrowable(e)
                        )
                        .also {
                            throw it
                        }
                }
                extraActions[actionName] = innerActionJson
            }
            return this
        }

        fun build(): SessionAction {
            // Each call makes a new SessionAction from the map's current entries, and the builder
            // stays usable afterwards.
            return SessionAction(this)
        }
    }

    class SessionActionCreator : Parcelable.Creator<SessionAction> {
        override fun createFromParcel(parcel: Parcel): SessionAction {
            // Reads the one int that writeToParcel writes, keeping the parcel position in step; no
            // session values are restored.
            parcel.readInt()
            return SessionAction()
        }

        override fun newArray(size: Int): Array<SessionAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionAction> = SessionActionCreator()
    }
}
