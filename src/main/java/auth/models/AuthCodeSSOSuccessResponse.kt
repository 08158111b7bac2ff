/*
 * Holds the reply to an auth-code SSO call and decodes its embedded session JWT on demand. The
 * serialized keys session_number and sessionJWT map onto camel-case properties. parseSessionJwt
 * splits the token, decodes header and payload into typed objects, and passes the signature
 * segment through unchanged.
 */
package auth.models

import com.valsaro.commonssdk.jwt.JwtUtils
import com.valsaro.datsdk.networkauthentication.init

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.AuthCodeSSOSuccessResponse")
data class AuthCodeSSOSuccessResponse(
    val authorizationCode: String,
    @SerialName("session_number") val sessionNumber: String,
    val transId: String,
    val userId: String,
    @SerialName("sessionJWT") val sessionJWTString: String,
) : RasAbstractBase() {
    fun parseSessionJwt(): SessionJwt {
        val json = Json.init()
        val encodedSegments = JwtUtils.splitJwtSegments(sessionJWTString)
        // decodeFromString reads JSON text, so these segments are taken as already-decoded JSON; a
        // malformed segment throws a serialization exception.
        val jwtHeader: JwtHeader2 = json.decodeFromString(encodedSegments.first)
        val jwtPayload: SessionJwtPayload = json.decodeFromString(encodedSegments.second)
        val signature = encodedSegments.third
        return SessionJwt(jwtHeader, jwtPayload, signature)
    }
}
