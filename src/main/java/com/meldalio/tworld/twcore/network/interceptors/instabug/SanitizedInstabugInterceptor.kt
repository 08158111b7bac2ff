/*
 * Extends the Instabug OkHttp interceptor so that request and response bodies stored in a
 * NetworkLog are stripped of sensitive fields. sanitizeRequest and sanitizeResponse each pass the
 * body text and a key list to sanitizeJson. sanitizeJson parses the text with Gson and has
 * sanitizeJsonElement remove matching keys from objects at every depth. The re-serialized JSON is
 * then written back into the log. The request and response lists are built at construction, and
 * both start from sensitiveKeys.
 */
package com.meldalio.tworld.twcore.network.interceptors.instabug

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.instabug.library.model.NetworkLog
import com.instabug.library.okhttplogger.InstabugOkhttpInterceptor

class SanitizedInstabugInterceptor : InstabugOkhttpInterceptor() {

    /**
     * Key matching is exact and case-sensitive, except for entries starting with "(?i)", which
     * match any key containing them in any letter case, so each spelling variant, such as "IMEI" and
     * "imei", needs its own entry.
     */
    private val sensitiveKeys = listOf(
        "IMEI",
        "imei",
        "MSISDN",
        "msisdn",
        "SerialNumber",
        "serial",
        "serialNumber",
        "IMSI",
        "imsi",
        "ICCID",
        "iccid",
        "iccId",
        "HostName",
        "name",
        "IPAddress",
        "ipv4",
        "ipv6",
        "MACAddress",
        "mac"
    )

    /**
     * Initializers run from top to bottom, so sensitiveKeys must stay declared above this list and
     * responseKeys.
     */
    private val requestKeys = ArrayList<String>().apply {
        addAll(sensitiveKeys)
        addAll(
            listOf(
                "lat",
                "lon",
                "deviceToken",
                "msisdn",
                "name",
                "birthdate",
                "gender",
            )
        )

        // common headers
        add("Authorization")
        add("X-Auth-Originator")
        add("syncup-authorization")
        // Repeated entries, such as this one, msisdn or name, only make remove run again on a key
        // that is already gone, which changes nothing.
        add("X-Auth-Originator")

        //Additional
        add("communicationMsisdn")
        add("dob")
        add("mob")
        add("consentProvEmail")
        add("longitude")
        add("latitude")
        add("firstName")
        add("lastName")
        add("thingName")
        add("email")
        add("relatedServiceID")
        add("msisdn")
        add("msisdns")
        add("lineId")
        add("consentMsisdn")
        add("ConsentProviderMsisdn")
        add("MobileNumber")
        add("msisdnsNormalized")
        add("id:msisdn")
        add("favorites")
        add("Device_Details")
        add("scope")
        add("code")
        add("tmobileid")
        add("user_id")
        add("access_token")
        add("id_tokens")
        add("refreshToken")
        add("authToken")
        add("authorization_code")
        add("usn")
        add("X-DAT")
        // The "(?i)" entries match anywhere in a key, so "(?i)auth" also strips keys such as
        // "oauthState" or "author".
        add("(?i)password")
        add("(?i)token")
        add("(?i)auth")
        add("(?i)msisdn")
        add("(?i)phoneNumber")
        add("username")
        add("login_hint")
        add("loginHint")
        add("password")
        add("Device_Attributes")
        add("Device_PK")
        add("Pop_Signing_Key")
        add("carrier_token")
        add("phoneNumber")
        add("nickName")
    }

    /**
     * Used for response bodies. It has none of the request header names but adds account and
     * payment fields.
     */
    private val responseKeys = ArrayList<String>().apply {
        addAll(sensitiveKeys)
        addAll(
            listOf(
                "communicationMsisdn",
                "dob",
                "mob",
                "consentProvEmail",
                "longitude",
                "latitude",
                "firstName",
                "lastName",
                "thingName",
                "email",
                "relatedServiceID",
                "msisdn",
                "msisdns",
                "lineId",
                "consentMsisdn",
                "ConsentProviderMsisdn",
                "MobileNumber",
                "msisdnsNormalized",
                "favorites",
                "Device_Details",
                "scope",
                "code",
                "tmobileid",
                "user_id",
                "access_token",
                "id_tokens",
                "refreshToken",
                "authToken",
                "authorization_code",
                "usn",
                "X-DAT",
                "id:msisdn",
                "serviceID",
                "serviceCharacterstics",
                "birthdate",
                "(?i)password",
                "(?i)token",
                "(?i)auth",
                "(?i)msisdn",
                "(?i)phoneNumber",
                "username",
                "login_hint",
                "loginHint",
                "password",
                "Device_Attributes",
                "Device_PK",
                "Pop_Signing_Key",
                "carrier_token",
                "phoneNumber",
                "emailAddress",
                "accountNumber",
                "serviceId",
                "sku",
                "emailId",
                "formattedMsisdn",
                "pairedWithPhoneNumber",
                "identificationId",
                "accountAliasNumber",
                "cardNumber",
                "routingNumber",
                "line",
                "primaryBillingAccountCode",
                "serialNumber",
                "nickName"
            )
        )
    }

    /**
     * Runs once per instance and passes header names to the base class as they are written, so
     * both spellings of the originator header are registered.
     */
    init {
        registerHeader("Authorization")
        registerHeader("x-auth-originator")
        registerHeader("syncup-authorization")
        registerHeader("x-authorization")
        registerHeader("X-Auth-Originator")
        registerHeader("x-subscription-key")
        registerHeader("x-user-msisdn")
        registerHeader("Cookie")


        // common headers
        registerHeader("x-imei")
        registerHeader("x-imsi")
        registerHeader("x-sno")
        registerHeader("x-msisdn")
    }

    /**
     * If the body fails to parse, log.request becomes an empty string and the raw text is not
     * kept.
     */
    override fun sanitizeRequest(log: NetworkLog, json: String?) {
        log.request = sanitizeJson(json, requestKeys)
    }

    override fun sanitizeResponse(log: NetworkLog, json: String?) {
        log.response = sanitizeJson(json, responseKeys)
    }

    companion object {
        /**
         * Parses the text, cleans a top-level object or each object element of a top-level array,
         * and returns the tree re-serialized. Any exception prints its stack trace and returns an
         * empty string.
         */
        private fun sanitizeJson(inputJson: String?, sanitizedKeys: ArrayList<String>): String {
            return try {
                val jsonElement = JsonParser.parseString(inputJson)

                when {
                    jsonElement.isJsonObject -> sanitizeJsonElement(sanitizedKeys, jsonElement.asJsonObject)
                    jsonElement.isJsonArray -> jsonElement.asJsonArray.forEach {
                        if (it.isJsonObject) sanitizeJsonElement(sanitizedKeys, it.asJsonObject)
                    }
                }

                // The result is compact JSON of the changed tree, so the original spacing is not
                // kept.
                jsonElement.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Example with requestKeys:
         * {"name":"a","u":{"authToken":"x","AccessTOKEN":"y","id":1},"l":[{"msisdn":"1"}]} becomes
         * {"u":{"id":1},"l":[{}]}. Here "name" and "msisdn" match exactly, and "AccessTOKEN"
         * matches "(?i)token". A null list skips removal but still recurses.
         */
        private fun sanitizeJsonElement(sanitizedKeys: List<String>?, jsonObject: JsonObject) {
            sanitizedKeys?.forEach(jsonObject::remove)
            // The matching keys are copied into a list before any removal, so the key set is not
            // changed while it is being filtered.
            sanitizedKeys?.filter { it.startsWith("(?i)") }?.map { Regex(it) }?.let { patterns ->
                jsonObject.keySet().filter { key -> patterns.any { it.containsMatchIn(key) } }
                    .forEach(jsonObject::remove)
            }
            // descend into nested objects and arrays
            jsonObject.keySet().forEach { key ->
                val child = jsonObject.get(key)
                // Removal runs before the descent, so a removed key's whole subtree is never
                // walked. Only object elements of arrays are visited; nested arrays and primitives
                // stay as they are.
                when {
                    child.isJsonObject -> sanitizeJsonElement(sanitizedKeys, child.asJsonObject)
                    child.isJsonArray -> child.asJsonArray.forEach {
                        if (it.isJsonObject) sanitizeJsonElement(sanitizedKeys, it.asJsonObject)
                    }
                }
            }
        }
    }
}
