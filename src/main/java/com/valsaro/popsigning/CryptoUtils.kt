/*
 * Provides Diffie-Hellman helpers over one fixed group, along with URL-safe base64 encoding and
 * decoding, hex encoding, PEM wrapping of public keys and a splitter for three-part dot-separated
 * tokens. generateDhKeyPair and dhPublicKeyFromBase64 share the same prime and generator, so keys
 * from both belong to one group. JWT.parse decodes each segment through base64UrlDecode and turns
 * its IllegalBlockSizeException into IllegalArgumentException. A JWT instance holds no decoded
 * data until parse has run.
 */
package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.StringTokenizer
import javax.crypto.IllegalBlockSizeException
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec
import javax.crypto.spec.DHPublicKeySpec

object CryptoUtils {
    private val HEX_DIGITS: CharArray = "0123456789ABCDEF".toCharArray()

    /**
     * Parsed from hex (radix 16) and used as the group modulus by DH_PARAMS and
     * dhPublicKeyFromBase64; changing it changes which keys work together.
     */
    internal val DH_PRIME: BigInteger = BigInteger(
        "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74" +
            "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437" +
            "4FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED" +
            "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF05" +
            "98DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB" +
            "9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B" +
            "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF695581718" +
            "3995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF", 16
    )

    internal val DH_GENERATOR: BigInteger = BigInteger.valueOf(2)

    val DH_PARAMS: DHParameterSpec = DHParameterSpec(DH_PRIME, DH_GENERATOR)

    /**
     * Stores only the source text. parse fills parts, header and payload in place and returns the
     * same instance.
     */
    class JWT @Keep constructor(private val source: String) {
        val parts: Array<String?> = arrayOfNulls(3)

        var header: String? = null

        // Reading payloadString before a successful parse throws
        // UninitializedPropertyAccessException.
        private lateinit var payload: ByteArray

        val payloadString: String
            /**
             * Returns the payload as a string.
             */
            get() = String(payload, StandardCharsets.UTF_8)

        /**
         * Returns the parsed jwt instance
         */
        @Keep
        fun parse(): JWT {
            val parts = this.parts
            var jwtSubstring = source
            // The tokenizer skips empty segments, so "a..b" yields two tokens. Fewer than three
            // tokens throws NoSuchElementException, which is not caught here, and tokens after the
            // third are ignored.
            val tokenizer = StringTokenizer(jwtSubstring, ".")

            try {
                jwtSubstring = tokenizer.nextToken()
                parts[0] = jwtSubstring
                this.header = String(base64UrlDecode(jwtSubstring), StandardCharsets.UTF_8)
                jwtSubstring = tokenizer.nextToken()
                parts[1] = jwtSubstring
                payload = base64UrlDecode(jwtSubstring)
                jwtSubstring = tokenizer.nextToken()
                parts[2] = jwtSubstring
                // The decoded third segment is discarded, so this call only makes a bad length
                // there raise the same error as in the first two segments.
                base64UrlDecode(jwtSubstring)
            } catch (e: IllegalBlockSizeException) {
                AsdkLog.e(e)
                throw IllegalArgumentException("Illegal Base64 section in JWT", e)
            }

            return this
        }
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first. Masking with 0xFF stops
     * sign extension, so byte -1 becomes 255 and gives "FF". An empty array gives "".
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val intVal = bytes[i].toInt() and 0xFF
            hexChars[i * 2] = HEX_DIGITS[intVal ushr 4]
            hexChars[i * 2 + 1] = HEX_DIGITS[intVal and 0x0F]
        }
        return String(hexChars)
    }

    @Throws(
        InvalidKeySpecException::class,
        NoSuchAlgorithmException::class
    )
    /**
     * Expects PKCS#8-encoded bytes and uses the "DH" key factory.
     */
    fun privateKeyFromPkcs8(prk: ByteArray): PrivateKey {
        val keySpec = PKCS8EncodedKeySpec(prk)
        return KeyFactory.getInstance("DH").generatePrivate(keySpec)
    }

    @Throws(
        InvalidKeySpecException::class,
        NoSuchAlgorithmException::class
    )
    /**
     * Expects X.509-encoded bytes and uses the "DH" key factory.
     */
    fun publicKeyFromX509(pubk: ByteArray): PublicKey {
        val keySpec = X509EncodedKeySpec(pubk)
        return KeyFactory.getInstance("DH").generatePublic(keySpec)
    }

    @Throws(
        InvalidKeySpecException::class,
        NoSuchAlgorithmException::class
    )
    fun dhPublicKeyFromBase64(serverPublicKey: String): DHPublicKey {
        val kf = KeyFactory.getInstance("DH")
        // Reads the decoded bytes as a signed big-endian integer and pairs it with the fixed prime
        // and generator.
        val spec = DHPublicKeySpec(BigInteger(Base64.decode(serverPublicKey, Base64.NO_WRAP)), DH_PRIME, DH_GENERATOR)
        return kf.generatePublic(spec) as DHPublicKey
    }

    @Throws(
        NoSuchAlgorithmException::class,
        InvalidAlgorithmParameterException::class
    )
    /**
     * Each call creates a new key pair in the fixed group.
     */
    fun generateDhKeyPair(): KeyPair {
        val kpg = KeyPairGenerator.getInstance("DH")
        kpg.initialize(DH_PARAMS)
        val kp = kpg.generateKeyPair()
        AsdkLog.d("generated default keypair: $kp")
        return kp
    }

    @Throws(IllegalBlockSizeException::class)
    fun base64UrlDecode(base64: String): ByteArray {
        var base64 = base64

        // Maps the URL-safe alphabet back to the standard one before padding is restored.
        base64 = base64.replace("-", "+").replace("_", "/")

        // "YQ" has remainder 2 and becomes "YQ==". A remainder of 1 cannot come from whole bytes,
        // so it throws.
        val m = base64.length % 4
        if (m != 0) {
            when (m) {
                2 -> base64 += "=="
                3 -> base64 += "="
                else -> throw IllegalBlockSizeException("Illegal Base64 string")
            }
        }
        return Base64.decode(base64, Base64.DEFAULT)
    }

    fun base64UrlEncode(input: ByteArray?): String {
        val base64 = Base64.encodeToString(input, Base64.NO_WRAP)
        // Encodes with the standard alphabet, cuts the text at the first '=' (padding comes only
        // at the end), then maps '+' to '-' and '/' to '_'. For example, the byte for "a" encodes
        // as "YQ==" and becomes "YQ".
        return base64.split("=").toTypedArray()[0].replace("\\+".toRegex(), "-").replace("/", "_")
    }

    /**
     * The extension compiles to a static method taking a byte array, like the function above, so
     * it needs its own JVM name.
     */
    @JvmName("base64UrlEncodeBytes")
    fun ByteArray.base64UrlEncode(): String = base64UrlEncode(this)

    fun toPemPublicKey(publicKey: PublicKey): String {
        val base64PublicKey = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)

        val result = StringBuilder()
        result.append("-----BEGIN PUBLIC KEY-----\n")

        var count = 0
        // Each pass appends up to 64 characters and a newline. A 300-character key gives four
        // 64-character lines and one 44-character line, and an empty encoding gives only the
        // header and footer.
        while (count < base64PublicKey.length) {
            val i = count + 64
            result.append(base64PublicKey, count, if (i <= base64PublicKey.length) i else base64PublicKey.length)
            result.append("\n")
            count = i
        }
        result.append("-----END PUBLIC KEY-----")

        return result.toString()
    }
}
