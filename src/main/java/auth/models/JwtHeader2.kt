/*
 * Serializable JWT header fields, each nullable and defaulting to empty; toString labels it
 * JwtHeader.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.JwtHeader")
data class JwtHeader2(val typ: String? = "", val kid: String? = "", val alg: String? = "") {
    override fun toString(): String = "JwtHeader(typ=$typ, kid=$kid, alg=$alg)"
}
