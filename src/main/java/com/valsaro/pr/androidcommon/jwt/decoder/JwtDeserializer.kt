/*
 * Converts a Gson JSON object of token claims into a JwtPayload. The result holds the audience
 * list and every top-level entry, each wrapped in a JwtObject. The standard claims are read
 * through the helper methods along the way, so a present exp, nbf or iat must convert with asLong,
 * and a present iss, sub or jti must convert with asString.
 */
package com.valsaro.pr.androidcommon.jwt.decoder

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.Date

@Deprecated("")
class JwtDeserializer : JsonDeserializer<JwtPayload>
{
    @Throws(DecodeException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JwtPayload
    {

        // JSON null, arrays and primitives are rejected before any claim is read.
        if (json.isJsonNull || !json.isJsonObject)
        {
            throw DecodeException("The JSON has an invalid format.")
        }
        val collectObject: HashMap<String, JwtObject> = HashMap()
        val payload: JsonObject = json.asJsonObject

        val issuer: String = getOptionalString(payload, "iss") ?: ""

        val subject: String = getOptionalString(payload, "sub") ?: ""

        val expiresAt: Date? = parseDate(payload, "exp")
        val notBefore: Date? = parseDate(payload, "nbf")
        val issuedAt: Date? = parseDate(payload, "iat")
        val jwtId: String? = getOptionalString(payload, "jti")
        var audience: List<String> = emptyList()
        // aud may be an array or a single value. A single "api" becomes the one-element list
        // ["api"], and when aud is absent the list stays empty.
        val tmpObj = if (payload.has("aud")) payload["aud"] else null
        if (tmpObj != null)
        {
            if (tmpObj.isJsonArray)
            {
                val aud: JsonArray = payload["aud"].asJsonArray
                val audienceList = ArrayList<String>(aud.size())
                // The list is assigned before it is filled, so the adds below land in audience.
                audience = audienceList
                for (i: Int in 0 until aud.size() step 1)
                {
                    audienceList.add(aud[i].asString)
                }
            }
            else
            {
                audience = listOf(tmpObj.asString)
            }
        }


        // Every top-level key, including aud and the standard claims, goes into the claims map
        // unchanged.
        for (item: Map.Entry<String, JsonElement> in payload.entrySet())
        {
            val key: String = item.key
            val value: JsonElement = item.value
            collectObject[key] = JwtObject(value)
        }

        return JwtPayload(audience, collectObject)
    }

    companion object
    {
        // An absent key gives null. A present value is read as whole seconds and scaled to
        // milliseconds, so 1500 becomes Date(1500000).
        private fun parseDate(jsonObject: JsonObject, key: String): Date?
        {
            if (!jsonObject.has(key))
            {
                return null
            }
            val seconds: Long = jsonObject.get(key).asLong
            val milliseconds: Long = seconds * 1000
            return Date(milliseconds)
        }

        // Null means only that the key is absent; a present key is always passed to asString.
        private fun getOptionalString(jsonObject: JsonObject, key: String): String?
        {
            if (!jsonObject.has(key)) return null
            return jsonObject.get(key).asString
        }
    }

}
