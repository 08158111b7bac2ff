/*
 * Serializable session JWT claims; exp is a Double that SaveSessionTask treats as epoch seconds.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.SessionJwtPayload")
data class SessionJwtPayload(
    val iss: String, val aud: String,
    val iat: Double,
    val exp: Double,
    val sessionInfo: SessionInfo
)
