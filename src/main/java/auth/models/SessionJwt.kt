/*
 * Serializable decoded session JWT: typed header and payload plus the signature as text.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.SessionJwt")
data class SessionJwt(val header: JwtHeader2, val payload: SessionJwtPayload, val signatureDigest: String)
