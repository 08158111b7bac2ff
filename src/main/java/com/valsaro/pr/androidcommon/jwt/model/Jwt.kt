package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class Jwt(

    /**
     * the raw value of the token which was parsed
     */
    val raw: String?,

    /**
     * the decoded header of the token
     */
    val header: JwtHeader,

    /**
     * the decoded payload of the token
     */
    val payload: JwtPayload,

    /**
     * The signature digest of the JWT Token.
     */
    val signatureDigest: String,
) : DontObfuscateFields
