/*
 * Holds four nullable device fields marked with Gson's @Expose. They are private vals initialized
 * to null, so only reflective deserialization such as Gson's can set them.
 */
package com.valsaro.pr.androidcommon.jwt.decoder

import com.google.gson.annotations.Expose
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields

/**
 * @see JwtNetwork
 */
@Suppress("ObjectPropertyName")
@Deprecated(message = """Use JwtNetwork instead of this data class.""")
class JwtDevice : DontObfuscateFields
{
    @Expose
    private val cnf: String? = null

    @Expose
    private val msisdn: String? = null

    @Expose
    private val imei: String? = null

    @Expose
    private val imsi: String? = null

    // Concatenation prints an unset field as the text null, e.g. cnf='null'.
    override fun toString(): String
    {
        return "JwtDevice{" + "cnf='" + cnf + '\''.toString() +
                ", msisdn='" + msisdn + '\''.toString() +
                ", imei='" + imei + '\''.toString() +
                ", imsi='" + imsi + '\''.toString() +
                '}'.toString()
    }
}
