package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

/**
 * The registered claims of a token; exp, nbf and iat are seconds since the epoch, 0 when absent.
 */
@Serializable
data class JwtPayload(
    val iss: String? = null,
    val sub: String? = null,
    val exp: Long = 0,
    val nbf: Long = 0,
    val iat: Long = 0,
    val jti: String? = null
) : DontObfuscateFields
