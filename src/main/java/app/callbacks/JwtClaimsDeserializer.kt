/*
 * Gson deserializer that turns a JWT claims JSON object into a DatRecord. The standard registered
 * claims are read into typed fields, and every top-level entry is also kept raw in a map.
 */
package app.callbacks

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valsaro.commonssdk.utils.elementToString
import com.valsaro.pr.androidcommon.jwt.decoder.DecodeException
import java.lang.reflect.Type
import java.util.Date

class JwtClaimsDeserializer : JsonDeserializer<DatRecord> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DatRecord {
        // Null, arrays and primitives are all rejected with the same DecodeException.
        if (json.isJsonNull || !json.isJsonObject) {
            throw DecodeException("The JSON has an invalid format.")
        }
        val jObject = json.asJsonObject

        val issuer = if (jObject.has("iss")) {
            elementToString(jObject.get("iss"))
        } else null

        val subject = if (jObject.has("sub")) {
            elementToString(jObject.get("sub"))
        } else null

        // Numeric date claims count seconds, and Date expects milliseconds. For example, 1500
        // seconds becomes 1,500,000 ms. A value that asLong cannot read as a number throws.
        val expiresAt = if (jObject.has("exp")) {
            val l=jObject.get("exp").asLong * 1000
            Date(l)
        } else null

        val notBefore = if (jObject.has("nbf")) {
            val l=jObject.get("nbf").asLong * 1000
            Date(l)
        } else null

        val issuedAt = if (jObject.has("iat")) {
            val l=jObject.get("iat").asLong * 1000
            Date(l)
        } else null

        val jwtId = if (jObject.has("jti")) {
            elementToString(jObject.get("jti"))
        } else null

        // Without "aud" the list stays empty. An array maps each element to a string, and a single
        // value becomes a one-element list.
        var audience: List<String?> = listOf()
        if (jObject.has("aud")) {
            val jAudienceAsElement = jObject.get("aud")

            audience = if (jAudienceAsElement.isJsonArray) {
                jAudienceAsElement.asJsonArray.map {elementToString(it)}
            } else {
                listOf(elementToString(jAudienceAsElement))
            }
        }

        // Every entry, including the claims already parsed above, is copied so that custom claims
        // stay reachable by name.
        val signatureClaims = HashMap<String, JsonElementHolder>()
        for ((key, value) in jObject.entrySet()) {
            signatureClaims[key] = JsonElementHolder(value)
        }

        return DatRecord(
            issuer,
            subject,
            expiresAt,
            notBefore,
            issuedAt,
            jwtId,
            audience,
            signatureClaims
        )
    }

}
