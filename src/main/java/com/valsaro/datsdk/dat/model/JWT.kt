package com.valsaro.datsdk.dat.model

import android.util.Base64

import androidx.annotation.Keep

import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.RSAEncryption
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

import java.nio.charset.StandardCharsets

/**
 * This class represents a [JWT] token and its decoded fields.
 *
 * @property [exp] A [Long] object that represents the token `exp` field.
 * @property [datEnrichmentType] A [String] object that represents the type of token enrichment.
 * @property [iat] A [Long] object that represents the token `iat` field.
 * @property [iss] A [String] object that represents the token `iss` field.
 * @property [aud] A [String] object that represents the token `aud` field.
 * @property [cnf] A [String] object that represents the token `cnf` field.
 * @property [network] An instance of a [Network] data object that represents the network section of the token.
 * @property [device] An instance of a [Device] data object that represents the device section of the token.
 * @property [security] An instance of the [Security] class that represents the security section of the token.
 */

@Keep
class JWT(val iss: String?, val aud: String?, val cnf: String?, val datEnrichmentType: String?, val network: Network?, val device: Device?, val edts: String?, val ehts: String?, val exp: Long, val iat: Long, val security: Security?) {
    /**
     * Set only by createJWT; reading it on an instance built any other way throws.
     */
    lateinit var tokenStr: String
    companion object {

        /**
         * Creates an object of type [JWT] from the decoded payload of a token.
         *
         * @param [tokenStr] A [String] object representing a token string.
         */
        @Keep
        fun createJWT(tokenStr: String): JWT {
            // Only the payload, the second dot-separated part, is decoded; a token without a dot
            // throws an index error, and the signature is not checked.
            val strParts = tokenStr.split(".")
            val base64EncodedBody = strParts[1]
            // Payload is base64url without padding or line breaks, per JWT encoding.
            val body = String(Base64.decode(base64EncodedBody, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), StandardCharsets.UTF_8)
            val jwt = JsonUtils.gson.fromJson(body, JWT::class.java)
            jwt.tokenStr = tokenStr
            return jwt
        }

        /** One hour in milliseconds (3600000) */
        const val ONE_HOUR: Long = 60 * 60 * 1000

        /**
         * Matched exactly and case-sensitively against datEnrichmentType.
         */
        private const val AKA_DAT_TYPE = "EAP-AKA"
        private const val EDAT_TYPE = "networkIp"
    }

    /**
     * Determines if the token has expired.
     *
     * @return A [Boolean] is set to `true` if the token has passed its expiry time, otherwise `false`.
     */
    @Throws(CustomException.TimeNotAvailableException::class)
    fun hasExpired(): Boolean {
        return  NetworkTime.getInstance().getSystemOrCachedTime() >= exp * 1000
    }

     /**
      * Any other value, including null, maps to LDat.
      */
     fun getDatType(): DATType {
        return if (datEnrichmentType == AKA_DAT_TYPE) {
            DATType.AKADat
        } else if (datEnrichmentType == EDAT_TYPE) {
            DATType.EDat
        } else {
            DATType.LDat
        }
    }

    /**
     * Ordinal follows the declaration order of DATType; reordering it changes this number.
     */
    fun getDatTypeInt(): Int {
        return getDatType().ordinal
    }

    fun getDatTypeString(): String {
        return getDatType().name
    }

    /**
     * An empty device imei falls back to the network imei; if both are empty or null, the result
     * is null.
     */
    fun getImei(): String? {
        return if (device?.imei != null && !device.imei.isEmpty()) device.imei else if (network?.imei != null && !network.imei.isEmpty()) network.imei else null
    }

    fun getMsisdn(): String? {
        // Only null falls back; an empty device msisdn is returned as is.
        return device?.msisdn ?: network?.msisdn
    }

    val publicKey: String?
        get() = security?.serverPublicKey
    val rootCnf: String?
        get() = cnf

    /** The device `cnf` when present and not empty, otherwise the root `cnf`. */
    val CNF: String?
        get() = if (device?.cnf == null || device.cnf.isEmpty()) {
            cnf
        } else device.cnf
    val stripPublicKey: String?
        get() {
            val publicKey = publicKey
            // Null when there is no security section or server key; otherwise the PEM headers are
            // removed.
            return publicKey?.let { RSAEncryption.stripPemHeaders(it) }
        }

    @get:Throws(CustomException.TimeNotAvailableException::class)
    val datTTL: Long
        get() = exp * 1000 - NetworkTime.getInstance().getSystemOrCachedTime()

    @get:Throws(CustomException.TimeNotAvailableException::class)
    val datTTLInHMS: String
        get() {
            // With exp in seconds and the time in milliseconds, 5,400,000 ms remaining gives 5400
            // s, shown as "1:30:00". After expiry the parts become negative.
            val seconds = (exp * 1000 - NetworkTime.getInstance().getSystemOrCachedTime()) / 1000
            val hours = (seconds / (3600)).toInt()
            val minutes = (seconds % (3600) / 60).toInt()
            val seconds1 = (seconds % 60).toInt()
            return String.format("%d:%02d:%02d", hours, minutes, seconds1)
        }

}
