/*
 * Captures the generic type Map<String, String> for Gson deserialization.
 */
package com.valsaro.pr.androidcommon.jwt.decoder

import com.google.gson.reflect.TypeToken

@Suppress("unused", "ClassName", "PropertyName")
@Deprecated("")
class JWTDecodeMapType1 : TypeToken<Map<String, String>>()
