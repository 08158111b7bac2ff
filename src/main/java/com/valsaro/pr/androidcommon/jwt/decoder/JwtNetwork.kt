/*
 * Holds five nullable network fields marked with Gson's @Expose. They are private vals initialized
 * to null, so only reflective deserialization can set them, and toString is the only way they are
 * read.
 */
package com.valsaro.pr.androidcommon.jwt.decoder

import com.google.gson.annotations.Expose
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields

/**
 * @see JwtDevice
 */
@Suppress("ObjectPropertyName")
@Deprecated(message = """Use JwtDevice instead of this data class.""")
class JwtNetwork : DontObfuscateFields
{
    @Expose
    private val msisdn: String? = null

    @Expose
    private val imsi: String? = null

    @Expose
    private val imei: String? = null

    @Expose
    private val ggsnip: String? = null

    @Expose
    private val sgsnip: String? = null

    // Fields appear in declaration order, each in single quotes, and an unset one prints as
    // 'null'.
    override fun toString(): String
    {
        return "JwtNetwork{" + "msisdn='" + msisdn + '\''.toString() +
                ", imsi='" + imsi + '\''.toString() +
                ", imei='" + imei + '\''.toString() +
                ", ggsnip='" + ggsnip + '\''.toString() +
                ", sgsnip='" + sgsnip + '\''.toString() +
                '}'.toString()
    }
}
