/*
 * Builds a JSON proof-of-possession body stamped with system or network time, then signs it as an
 * RS256 JWT. getBody turns each TimeInfo from NetworkTime into one body string through
 * JsonBodyCollector. generateJwt and generateJwtBase64 feed that body through JwtCollector or
 * JwtBase64Collector. Each of those base64url-encodes a header and the body, signs "header.body"
 * with SHA256withRSA and emits the dotted token. A null key means the device key from
 * RsaKeyPairHelper signs, and verify checks the result against the device public key for logging
 * only. The flows are cold, so every collection fetches the time again.
 */
package com.valsaro.popsigning

import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.TimeInfo
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.popsigning.CryptoUtils.base64UrlEncode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException

import org.json.JSONObject

/**
 * popTokenTtl is in seconds, since it is added to the seconds-based iat to give exp.
 */
class DatPop(private val ehts: String?, private val edts: String, private val popTokenTtl: Long) {
    fun getBody(): Flow<String> {
        return flow {
            // The outer instance supplies the claim values and the flow builder's collector
            // receives the body, so each TimeInfo yields exactly one emitted string.
            NetworkTime.getInstance().getSystemOrNetworkTime().collect(JsonBodyCollector(this@DatPop, this))
        }
    }

    /**
     * The PoP body signed as a JWT, with the device key when key is null.
     */
    fun generateJwt(key: PrivateKey?): Flow<String> = flow { transformJwt(getBody(), key) }

    /**
     * Like generateJwt, with a header that marks the hash as Base64.
     */
    fun generateJwtBase64(key: PrivateKey?): Flow<String> = flow { transformJwtBase64(getBody(), key) }

    /**
     * As an extension on the builder's collector, the signed token is emitted straight out of the
     * flow returned by generateJwt.
     */
    private suspend fun FlowCollector<String>.transformJwt(flow: Flow<String>, key: PrivateKey?) {
        flow.collect(JwtCollector(this, key, this@DatPop))
    }

    private suspend fun FlowCollector<String>.transformJwtBase64(flow: Flow<String>, key: PrivateKey?) {
        flow.collect(JwtBase64Collector(this, key, this@DatPop))
    }

    // Builds the PoP body from the current system or network time.
    private class JsonBodyCollector<T>(private val pop: DatPop, private val collector: FlowCollector<String>): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The time flow must emit TimeInfo values, or this cast throws ClassCastException.
            val timeInfo: TimeInfo = value as TimeInfo
            val jsonBody = JSONObject()
            // Milliseconds are truncated to seconds. For example, 5000500 ms gives an iat of 5000,
            // and a popTokenTtl of 300 gives an exp of 5300.
            jsonBody.put("iat", timeInfo.timeFromLastNTPCall / 1000)
            jsonBody.put("exp", (timeInfo.timeFromLastNTPCall / 1000) + pop.popTokenTtl)
            // When ehts is null, org.json's put removes the key, so the body then has no ehts
            // member.
            jsonBody.put("ehts", pop.ehts)
            jsonBody.put("edts", pop.edts)

            AsdkLog.v("Pop Expires on : %s & popTokenTTL: %s", jsonBody["exp"], pop.popTokenTtl)

            collector.emit(jsonBody.toString())
        }
    }

    private class JwtCollector<T>(private val collector: FlowCollector<String>, private val key: PrivateKey?, private val pop: DatPop): FlowCollector<T> {
        override suspend fun emit(value: T) {
            val jwtBase64Body: String = value as String
            // The header bytes, newline included, are encoded exactly as written, so the signed
            // header matches the one sent.
            val jwtHeader = "{ \"typ\": \"JWT\",\n\"alg\": \"RS256\" }".encodeToByteArray().base64UrlEncode()
            // The incoming value is the raw JSON body, which is encoded here.
            val jwtBody = jwtBase64Body.encodeToByteArray().base64UrlEncode()
            // The JWS signing input is the two encoded parts joined by a dot, and the signature is
            // appended as the third part.
            val jwtSigningInput = jwtHeader + "." + jwtBody

            AsdkLog.d("Unsigned jwt value %s", jwtSigningInput)

            // Sign the jwtSigningInput
            var signature: ByteArray
            // A failed self-check is only logged and does not stop the token from being emitted.
            if (key == null) {
                signature = sign(RsaKeyPairHelper.devicePrivateKey, jwtSigningInput)
                AsdkLog.d("Signed jwt value %s", signature.base64UrlEncode())
                AsdkLog.d("getJwt: verified = %s",  verify(jwtSigningInput, signature))
                AsdkLog.d("Actual jwt value %s", jwtSigningInput + "." + signature.base64UrlEncode())
            } else {
                // No verification is done here, because verify only knows the device public key.
                signature = sign(key, jwtSigningInput)
                AsdkLog.d("Signed jwt value %s", signature.contentToString())
            }

            val jwt = jwtSigningInput + "." + signature.base64UrlEncode()
            AsdkLog.d("Actual jwt value %s", jwt)

            collector.emit(jwt)
        }
    }

    private class JwtBase64Collector<T>(private val collector: FlowCollector<String>, private val key: PrivateKey?, private val pop: DatPop): FlowCollector<T> {
        override suspend fun emit(value: T) {
            val jwtBase64Body: String = value as String

            // Only this header, with its added hash member, differs from JwtCollector.
            val jwtHeader = "{ \"typ\": \"JWT\",\n\"alg\": \"RS256\",\n\"hash\": \"Base64\" }".encodeToByteArray().base64UrlEncode()
            val jwtBody = jwtBase64Body.encodeToByteArray().base64UrlEncode()
            val jwtSigningInput = jwtHeader + "." + jwtBody
            // Both branches assign signature before it is read.
            lateinit var signature: ByteArray

            AsdkLog.d("Unsigned jwt value %s", jwtSigningInput)

            // Sign the jwtSigningInput
            if (key == null) {
                signature = sign(RsaKeyPairHelper.devicePrivateKey, jwtSigningInput)
                AsdkLog.d("Signed jwt value %s", signature.base64UrlEncode())

                AsdkLog.d("getJwtBase64: verified = %s", verify(jwtSigningInput, signature))
            } else {
                signature = sign(key, jwtSigningInput)
                AsdkLog.d("Signed jwt value %s", signature.contentToString())
            }

            val jwt = jwtSigningInput + "." + signature.base64UrlEncode()
            AsdkLog.d("Actual jwt value %s", jwt)

            collector.emit(jwt)
        }
    }

    companion object {
        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
        fun sign(prk: PrivateKey, text: String): ByteArray {
            // The text is signed as UTF-8 bytes with RSASSA-PKCS1-v1_5 over SHA-256, and the
            // result is the raw signature bytes.
            val signature = Signature.getInstance("SHA256withRSA")
            signature.initSign(prk)
            signature.update(text.toByteArray(StandardCharsets.UTF_8))
            return signature.sign()
        }

        @JvmStatic
        @Throws(Exception::class)
        fun verify(msg: String, signature: ByteArray): Boolean {
            val s = Signature.getInstance("SHA256withRSA")
            val pubKey = RsaKeyPairHelper.devicePublicKey
            //Log the public key for verification.
            AsdkLog.d(" verify: Public RSA signing key=\n "+ CryptoUtils.toPemPublicKey(pubKey))

            s.initVerify(pubKey)
            // Kotlin's toByteArray defaults to UTF-8, which matches the bytes that sign uses.
            s.update(msg.toByteArray())
            return s.verify(signature)
        }
    }
}
