/*
 * Converts between JSON text and the SDK's token, auth-code and user models, and renders objects
 * as readable text dumps. The parse methods build a one-off Gson around a custom deserializer kept
 * in the companion object. Those deserializers read each field through getJsonString and hand
 * nested user input and user info to getUserInputObject and getUserInfoDetailsObject, which use
 * the shared gson instance. dumpInstanceVariables serializes an object to a Gson tree and walks it
 * recursively with dumpJsonObjectKeyValues and dumpJsonArray. encodeEmailField can rewrite a raw
 * response before parsing by percent-encoding the local part of user_input.email.
 */
package com.valsaro.commonssdk.utils

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.UserInfoDetails
import com.valsaro.commonssdk.models.UserInput
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import java.net.URLEncoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

@Keep
class JsonUtils {

    /**
     * A new Gson with accessTokenJsonDeserializer registered is built on every call, so
     * AccessToken fields are filled by that deserializer's key mapping rather than by reflection
     * on field names.
     */
    fun fromAccessTokenJson(accessTokenJson: String?): AccessToken {

        val accessTokenJsonDeserializerObj = GsonBuilder().registerTypeAdapter(
            AccessToken::class.java, accessTokenJsonDeserializer).create()

        return accessTokenJsonDeserializerObj.fromJson(accessTokenJson, AccessToken::class.java)
    }

    /**
     * Same pattern as fromAccessTokenJson, but routed through codeJsonDeserializer for AuthCode.
     */
    fun fromAuthJson(authJson: String?): AuthCode? {
        val authJsonDeserializerObj = GsonBuilder().registerTypeAdapter(
            AuthCode::class.java, codeJsonDeserializer).create()

        return authJsonDeserializerObj.fromJson(authJson, AuthCode::class.java)
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array; a bare primitive such as
     * "42" fails both parses and yields false.
     */
    fun isJSONValid(jsonTest: String?): Boolean {
        if (jsonTest == null) return false
        try {
            JSONObject(jsonTest)
        } catch (ex: JSONException) {
            // in case JSONArray is valid as well
            try {
                JSONArray(jsonTest)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }


    @Keep
    companion object {

        /**
         * The JvmName renames the generated getter so it does not clash with the explicit
         * getGson() below on the JVM.
         */
        @Keep
        @get:JvmName("gsonValue")
        val gson = Gson()

        @Keep
        @JvmStatic
        fun getGson(): Gson = gson
        val prettyGson: Gson = GsonBuilder().setPrettyPrinting().create()
        private const val USER_INPUT_KEY = "user_input"
        private const val EMAIL_KEY = "email"
        /**
         * Used only as the split point between the local part and the domain of an email address.
         */
        private const val MAIL_KEY = "@"

        /**
         * The input must be a JSON object, since asJsonObject throws otherwise. The user id falls
         * back to "uuid" when "user_id" is absent or null. Because user_input is read with
         * getJsonString, a nested object arrives as its JSON text and a string arrives as its
         * contents.
         */
        private val codeJsonDeserializer: JsonDeserializer<AuthCode> =
            JsonDeserializer { jsonElement, _, _ ->

                val jsonObject = jsonElement.asJsonObject
                AuthCode(

                    getJsonString(jsonObject, "code"),
                    getJsonString(jsonObject, "sso_session_id"),
                    getJsonString(jsonObject, "sso_session_ttl"),
                    getJsonString(jsonObject, "user_id") ?: getJsonString(jsonObject, "uuid"),
                    getJsonString(jsonObject, "session_number"),
                    getJsonString(jsonObject, "statusCode"),
                    getJsonString(jsonObject, "redirect_uri"),
                    refreshToken = getJsonString(jsonObject, "refresh_token"),
                    userInput = getUserInputObject(getJsonString(jsonObject, "user_input"))
                )

            }

        private val accessTokenJsonDeserializer: JsonDeserializer<AccessToken> =
            JsonDeserializer { jsonElement, _, _ ->
                val jsonObject = jsonElement.asJsonObject

                // access_token_ttl "3600" becomes 3600.0f, an absent or null value becomes 0f, and
                // non-numeric text throws NumberFormatException. A JSON null user_input is passed
                // on as the text "null", which getUserInputObject turns into an empty UserInput.
                // User info is read from "userInfoDetails" and falls back to "userInfo" only when
                // that key is missing. firstName defaults to "".
                AccessToken(
                    getJsonString(jsonObject, "access_token"),
                    getJsonString(jsonObject, "access_token_type"),
                    if (getJsonString(jsonObject, "access_token_ttl") != null)
                        getJsonString(jsonObject, "access_token_ttl")?.toFloat()!!
                    else 0f,
                    getJsonString(jsonObject, "code"),
                    getJsonString(jsonObject, "sso_session_id"),
                    getJsonString(jsonObject, "sso_session_ttl"),
                    getJsonString(jsonObject, "scope"),
                    getJsonString(jsonObject, "user_id") ?: getJsonString(jsonObject, "uuid"),
                    getJsonString(jsonObject, "tmobileid"),
                    getJsonString(jsonObject, "session_number"),
                    id_tokens = convertListOfHashMapJsonStringToHashMap(if (jsonObject.has("id_tokens") && !jsonObject.get("id_tokens").isJsonNull) jsonObject.get("id_tokens").toString() else null),
                    userInput = getUserInputObject(if (jsonObject.has("user_input")) jsonObject.get("user_input").toString() else null),

                    userInfoDetails = getUserInfoDetailsObject(getJsonString(jsonObject, if (!jsonObject.has("userInfoDetails")) "userInfo" else "userInfoDetails")),
                    statusCode = getJsonString(jsonObject, "statusCode"),
                    redirect_uri = getJsonString(jsonObject, "redirect_uri"),
                    refresh_token = getJsonString(jsonObject, "refresh_token"),
                    firstName = getJsonString(jsonObject, "firstName") ?: "",
                    refreshToken = getJsonString(jsonObject, "refreshToken")
                )
            }

        /**
         * Merges every object in the array into one map and returns it as a one-element list; null
         * or empty input gives a list holding one empty map. Keys that appear in a later object
         * overwrite those from earlier ones.
         */
        private fun convertListOfHashMapJsonStringToHashMap(paramString: String?): ArrayList<java.util.HashMap<String, String>> {
            if (paramString == null || paramString.isEmpty()) {
                return arrayListOf(java.util.HashMap())
            }
            // Every backslash and double quote is stripped first, so [{"a":"x"},{"b":"y"}] becomes
            // [{a:x},{b:y}]. org.json's lenient tokenizer reads those unquoted names and values as
            // strings, which gives {a=x, b=y}.
            var tmpString = paramString.replace("\\", "");
            tmpString = tmpString.replace("\"", "")
            val map = java.util.HashMap<String, String>()
            val jsonArray: JSONArray = JSONArray(tmpString.toString())
            val length: Int = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                val jsonInputKeys: Iterator<String> = jsonObject.keys()
                while (jsonInputKeys.hasNext()) {
                    val key = jsonInputKeys.next()
                    val value: Any = jsonObject.getString(key)
                    map[key] = value.toString()
                }
            }
            return arrayListOf(map)
        }

        /**
         * Primitives are appended on the current line as ", value", while nested objects and
         * arrays recurse. JSON nulls match none of the branches and are skipped.
         */
        private fun dumpJsonArray(jsonArray: JsonArray): String {
            val sb = StringBuilder()
            for (je in jsonArray.iterator()) {
                if (je is JsonObject) {
                    sb.append(dumpJsonObjectKeyValues(je))
                } else if (je is JsonArray) {
                    sb.append(dumpJsonArray(je))
                } else if (je is JsonPrimitive) {
                    sb.append(", " + je.asString)
                }
            }
            return sb.toString()
        }

        /**
         * Each primitive becomes a new line with its key padded to 40 columns. For example, key
         * "id" with value 7 gives "\nid", 38 spaces, then " 7". Nested objects and arrays are
         * flattened inline, so their parent key is not printed.
         */
        private fun dumpJsonObjectKeyValues(jsonObject: JsonObject): String {
            val sb = StringBuilder()
            for (key in jsonObject.keySet()) {
                // decide the values to print
                val je = jsonObject[key]
                if (je is JsonObject) {
                    sb.append(
                        dumpJsonObjectKeyValues(je)
                    )
                } else if (je is JsonArray) {
                    sb.append(
                        dumpJsonArray(je)
                    )
                } else if (je is JsonPrimitive) {
                    val len = 40
                    val padded = key.padEnd(len)
                    val jpString = je.asString
                    sb.append(
                        "\n$padded $jpString"
                    )
                }
            }
            return sb.toString()
        }

        /**
         * The body reflects whatever Gson would serialize for obj, framed by start and end lines
         * that carry the runtime class name.
         */
        @JvmStatic
        fun dumpInstanceVariables(obj: Any): String {
            val sb = StringBuilder()
            sb.append("<--------------- ")
            sb.append(obj.javaClass.name)
            sb.append(" instance variables start --------------->")
            val element = gson.toJsonTree(obj)
            if (element is JsonObject) {
                sb.append(dumpJsonObjectKeyValues(element))
            } else if (element is JsonArray) {
                sb.append(dumpJsonArray(element))
            } else if (element is JsonPrimitive) {
                val jp = element as JsonPrimitive
                sb.append("\n" + jp.asString)
            }
            sb.append("\n<--------------- ")
            sb.append(obj.javaClass.name)
            sb.append(" instance variables end --------------->")
            return sb.toString()
        }

        @JvmStatic
        fun encodeEmailField(responseData: String): String {
            var response = responseData

            try {
                if (response.contains(USER_INPUT_KEY) && response.contains(EMAIL_KEY)
                ) {
                    val responseJson = JSONObject(response)
                    val userInput =
                        responseJson[USER_INPUT_KEY] as JSONObject
                    val email = userInput.getString(EMAIL_KEY)
                    // When the email has no "@", indexOf returns -1 and substring throws. That
                    // exception, like any other failure here, falls into the empty catch, and the
                    // unchanged input is returned.
                    var newEmail = email.substring(0, email.indexOf(MAIL_KEY))
                    newEmail = URLEncoder.encode(newEmail, "UTF-8")
                    newEmail += email.substring(email.indexOf(MAIL_KEY))
                    userInput.put(EMAIL_KEY, newEmail)
                    responseJson.put(USER_INPUT_KEY, userInput)
                    response = responseJson.toString()
                }
            } catch (e: Exception) {
            }
            return response
        }

        @JvmStatic
        fun getStringOrEmpty(strs: Array<out String?>, emptyStr: String = ""): String {
            for (next in strs) {
                if (next != null && next.isNotEmpty()) return next
            }
            return emptyStr
        }

        /**
         * The same text is parsed twice: once into the typed UserInfoDetails and once into an
         * insertion-ordered map. Under Gson's Any mapping, JSON numbers in that map become Double.
         * Null input yields a default UserInfoDetails whose map and JSON string are null.
         */
        fun getUserInfoDetailsObject(userInfoTokenDetails: String?): UserInfoDetails {
            val userInfoDetails: UserInfoDetails? =
                if (userInfoTokenDetails != null)
                    gson.fromJson(userInfoTokenDetails, UserInfoDetails::class.java)
                else null

            val userInfoDetailsObj = userInfoDetails ?: UserInfoDetails()
            return userInfoDetailsObj.apply {
                userInfoMap =
                    gson.fromJson(userInfoTokenDetails, object : TypeToken<LinkedHashMap<String, Any>>() {}.type)
                this.userInfoJsonString = userInfoTokenDetails
            }
        }

        fun getUserInputObject(json: String?): UserInput {
            var userInfoDetails = UserInput()
            // Null, empty, or brace-free text such as "null" skips parsing and returns a default
            // UserInput.
            if (json == null || json.equals("") || !json.contains(
                    "{")
            ) {
                return userInfoDetails
            }

            try {
                // nextValue unwraps one level. A JSON string whose contents are an object gives
                // that inner text, and an object gives its own JSON text, so either form reaches
                // Gson as an object.
                val token: Any = JSONTokener(json).nextValue()
                userInfoDetails = gson.fromJson(token.toString(), UserInput::class.java)

            } catch (e: JSONException) {
                val log_msg = e.message ?: e::class.java.simpleName
                AsdkLog.e(log_msg)
                ExceptionHandler.reset()
                throw ExceptionHandler.createSdkSystemException(e, e.message)
            }
            return userInfoDetails
        }

        /**
         * Null when the key is absent or JSON null; a string gives its text, anything else its
         * JSON text.
         */
        private fun getJsonString(jsonObject: JsonObject, key: String): String? {
            val element = jsonObject.get(key) ?: return null
            if (element.isJsonNull) return null
            // For example, {"ttl":3600} gives "3600", and {"u":{"a":1}} under key "u" gives
            // {"a":1}.
            return if (element.isJsonPrimitive) element.asString else element.toString()
        }

        /**
         * Serializes obj with the shared compact gson, with no pretty printing.
         */
        fun toJsonString(obj: Any): String {
            return gson.toJson(obj)
        }
    }

}
