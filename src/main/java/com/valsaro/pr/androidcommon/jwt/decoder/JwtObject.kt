/*
 * Wraps one Gson JsonElement that holds a single claim's raw value.
 */
package com.valsaro.pr.androidcommon.jwt.decoder

import com.google.gson.JsonElement

@Deprecated("")
class JwtObject(val value: JsonElement)
