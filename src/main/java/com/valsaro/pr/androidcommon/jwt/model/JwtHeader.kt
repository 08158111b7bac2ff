package com.valsaro.pr.androidcommon.jwt.model

import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import kotlinx.serialization.Serializable

@Serializable
data class JwtHeader(
    val alg: String? = null,
    val typ: String? = null,
    val kid: String? = null
) : DontObfuscateFields
