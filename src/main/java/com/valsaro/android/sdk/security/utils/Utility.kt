/*
 * Wraps Android telephony and crypto calls for SIM-based authentication. It builds identity and
 * request strings, decodes a Base64 challenge, and cuts RAND and AUTN out of it. When the app has
 * carrier privileges, it sends those to the SIM through TelephonyManager.getIccAuthentication.
 * lengthAt and sliceOf back decryptBytes, hashBytes and decodeBase64, which read successive
 * length-prefixed fields of a response buffer. encryptBytes runs a SHA-1 style block compression
 * repeatedly over a 64-byte state, encryptAes computes a truncated HMAC-SHA1, and generateDeviceId
 * stores its result in SecurityPrefs while encryptBytes writes its word schedule into the shared
 * array FipsRandom.m.
 */
package com.valsaro.android.sdk.security.utils

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log

import com.valsaro.android.sdk.security.preferences.SecurityPrefs

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.security.MessageDigest
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * A Kotlin object, so one instance serves every caller; its only stored member is the constant
 * TAG.
 */
object Utility : UtilityInterface {

    /**
     * Tag passed to every Log call in this object.
     */
    private const val TAG = "security_module"

    @JvmStatic
    fun toHexString(buf: ByteArray): String {
        val buffer = StringBuffer()
        var j = 0
        while (j < buf.size) {
            run {
                val hexDigits = charArrayOf(
                    Character.forDigit((buf[j].toInt() shr 4) and 0x0f, 16),
                    Character.forDigit(buf[j].toInt() and 0x0f, 16)
                )
                buffer.append(hexDigits)
            }
            j++
        }
        return buffer.toString()
    }

    override fun saveCredentials(token: String?, deviceId: String?, msg: String) {
        // no-op in this implementation
    }

    override fun encryptString(imsi: String, imsiDomain: String): String {
        return "0$imsi@$imsiDomain"
    }

    /**
     * Hashes the concatenation rand || ik || ck with SHA-1 and returns the 20-byte digest; the
     * argument order changes the result.
     */
    override fun decryptAes(rand: ByteArray, ik: ByteArray, ck: ByteArray): ByteArray {
        val crypt: MessageDigest = MessageDigest.getInstance("SHA-1")
        // reset is a no-op on a fresh instance, but it makes sure no earlier input is mixed into
        // the digest.
        crypt.reset()
        crypt.update(rand + ik + ck)
        return crypt.digest()
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline; a single zero byte encodes as
     * "AA==".
     */
    override fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Joins the caller's fields with single spaces, with the fixed module name and version placed
     * between clientVersion and manufacture, and ends with "eSIM:true" or "eSIM:false" from the
     * boolean.
     */
    override fun buildRequestString(
        appName: String,
        clientId: String,
        clientVersion: String,
        manufacture: String,
        model: String,
        osVersion: String,
        isEsimOnly: Boolean
    ): String {
        return String.format(
            "%s %s %s %s %s %s %s %s eSIM:%s",
            appName,
            clientId,
            clientVersion,
            "SecurityModule",
            "3.2.4",
            manufacture,
            model,
            osVersion,
            isEsimOnly
        )
    }

    /**
     * Reads the second length-prefixed field of a buffer laid out as one leading byte, then
     * length/data pairs. For [t, 2, r0, r1, 3, c0, c1, c2], okLen is 2, ckLen is read at index 4
     * as 3, and the slice is the 3 bytes starting at index 5. A bad length makes lengthAt or
     * sliceOf throw IllegalArgumentException.
     */
    override fun decryptBytes(autheticationRspBytes: ByteArray): ByteArray {
        val okLen = lengthAt(autheticationRspBytes, 1)
        val ckLen = lengthAt(autheticationRspBytes, okLen + 2)
        return sliceOf(autheticationRspBytes, okLen + 3, ckLen)
    }

    /**
     * Returns the byte at index as an unsigned value from 0 to 255; the mask stops a byte such as
     * 0xC8 from being read as -56.
     */
    private fun lengthAt(bytes: ByteArray, index: Int): Int {
        // require throws IllegalArgumentException with this message, so a truncated buffer fails
        // here instead of raising ArrayIndexOutOfBoundsException.
        require(index >= 0 && index < bytes.size) { "length field at $index out of range" }
        return bytes[index].toInt() and 0xff
    }

    /**
     * Copies exactly length bytes from offset from and throws IllegalArgumentException if that
     * range leaves the array; an empty slice is allowed.
     */
    private fun sliceOf(bytes: ByteArray, from: Int, length: Int): ByteArray {
        // The bound is written as from <= size - length rather than from + length <= size, so a
        // large from cannot overflow Int and pass the check.
        require(from >= 0 && length >= 0 && from <= bytes.size - length) {
            "field of length $length at $from out of range"
        }
        return bytes.copyOfRange(from, from + length)
    }

    /**
     * Derives 160 output bytes in 8 passes of 20 bytes from a 64-byte state and returns bytes 16
     * to 31. The state is the first 64 bytes of input, zero-padded when input is shorter; bytes
     * past 64 are ignored.
     */
    override fun encryptBytes(input: ByteArray): ByteArray {
        // Size in bytes of one compression output, five 32-bit words.
        val shortSatLen = 20
        var SatLen = 64

        // Appending 64 zero bytes makes buf at least 64 long, so the copy below always has a full
        // block to read.
        val buf = input + ByteArray(SatLen)
        var inLen = buf.size
        val satBuf = ByteArray(SatLen)
        val hi = IntArray(5)
        val scratch_buff = IntArray(5)
        // 2 * 20 * 4 = 160 bytes, so the while loop runs 8 times.
        val outLen = 2 * shortSatLen * 4
        val mac = ByteArray(outLen)
        var offset = 0
        // inLen is input.size + 64, which is never less than 64, so SatLen stays 64.
        SatLen = if (inLen > SatLen) SatLen else inLen

        buf.copyInto(satBuf, 0, offset, SatLen)

        // Standard SHA-1 initial chaining values. hi is never changed after this, so every pass
        // starts from these same five words.
        hi[0] = 0x67452301
        hi[1] = 0xefcdab89.toInt()
        hi[2] = 0x98badcfe.toInt()
        hi[3] = 0x10325476
        hi[4] = 0xc3d2e1f0.toInt()
        // each pass appends one 20-byte block to mac
        while (offset < outLen) {

            // Resets the working chaining value each pass; each pass is therefore an independent
            // single-block compression of the current satBuf.
            scratch_buff[0] = hi[0]
            scratch_buff[1] = hi[1]
            scratch_buff[2] = hi[2]
            scratch_buff[3] = hi[3]
            scratch_buff[4] = hi[4]

            // replacement for sha1_putblock(scratch_buff, (int *) satBuf);
            val inFBuf: ByteBuffer = ByteBuffer.wrap(satBuf).order(ByteOrder.BIG_ENDIAN)
            // Views the 64 bytes as 16 big-endian ints; view[xBuf] is a bulk get that fills all
            // 16.
            val view: IntBuffer = inFBuf.asIntBuffer()
            val xBuf = IntArray(view.remaining())
            view[xBuf]
            var a: Int = scratch_buff[0]
            var b: Int = scratch_buff[1]
            var c: Int = scratch_buff[2]
            var d: Int = scratch_buff[3]
            var e: Int = scratch_buff[4]
            // The 80-word schedule is written into FipsRandom.m, not a local array, so that array
            // must hold at least 80 ints and every call overwrites it.
            val x: IntArray = FipsRandom.m

            var index = 0
            while (index < 16) {
                x[index] = xBuf[index]
                index++
            }

            // Expands words 16 to 79: each is x[i-16] xor x[i-14] xor x[i-8] xor x[i-3], rotated
            // left by 1 bit.
            index = 16
            var xOrAXorBXorC = 0
            while (index < 80) {
                xOrAXorBXorC = x[index - 16] xor x[index - 14] xor x[index - 8] xor x[index - 3]
                // The shl/ushr pair is a 32-bit rotate; ushr rather than shr keeps sign bits from
                // being shifted into the low end.
                x[index + 0] = ((xOrAXorBXorC shl 1) or (xOrAXorBXorC ushr (32 - 1)))
                index++
            }

            // round 1
            var nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[0] + e
            // Each round shifts e, d, c and b down and puts the new word in a. Kotlin Int addition
            // wraps modulo 2^32, which this sum relies on.
            e = d
            d = c
            // Rotates b left by 30 bits. The same five-step shuffle repeats in all 80 rounds; only
            // the round function and schedule word change.
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 2
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[1] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 3
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[2] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 4
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[3] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 5
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[4] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 6
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[5] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 7
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[6] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 8
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[7] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 9
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[8] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 10
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[9] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 11
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[10] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 12
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[11] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 13
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[12] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 14
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[13] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 15
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[14] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 16
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[15] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 17
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[16] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 18
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[17] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 19
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[18] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 20
            nextA =
                FipsRandom.ch(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[19] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 21
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[20] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 22
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[21] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 23
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[22] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 24
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[23] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 25
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[24] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 26
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[25] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 27
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[26] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 28
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[27] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 29
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[28] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 30
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[29] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 31
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[30] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 32
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[31] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 33
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[32] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 34
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[33] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 35
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[34] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 36
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[35] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 37
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[36] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 38
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[37] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 39
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[38] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 40
            nextA =
                FipsRandom.parity(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[39] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 41
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[40] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 42
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[41] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 43
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[42] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 44
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[43] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 45
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[44] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 46
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[45] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 47
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[46] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 48
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[47] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 49
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[48] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 50
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[49] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 51
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[50] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 52
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[51] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 53
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[52] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 54
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[53] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 55
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[54] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 56
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[55] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 57
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[56] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 58
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[57] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 59
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[58] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 60
            nextA =
                FipsRandom.majority(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[59] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 61
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[60] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 62
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[61] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 63
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[62] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 64
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[63] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 65
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[64] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 66
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[65] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 67
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[66] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 68
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[67] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 69
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[68] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 70
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[69] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 71
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[70] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 72
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[71] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 73
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[72] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 74
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[73] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 75
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[74] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 76
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[75] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 77
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[76] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 78
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[77] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 79
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[78] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // round 80
            nextA =
                FipsRandom.parityRound4(b, c, d) + ((a shl 5) or (a ushr (32 - 5))) + x[79] + e
            e = d
            d = c
            c = (b shl 30) or (b ushr (32 - 30))
            b = a
            a = nextA

            // end sha1_putblock

            scratch_buff[0] += a
            // Feed-forward: adds the compressed words back onto the starting chaining value, again
            // modulo 2^32.
            scratch_buff[1] += b
            scratch_buff[2] += c
            scratch_buff[3] += d
            scratch_buff[4] += e

            // Serialises the five words big-endian into 20 bytes; ByteBuffer.allocate defaults to
            // big-endian order, so 0x01020304 becomes 01 02 03 04.
            var fipsRandomX_IKeyBytes = byteArrayOf()

            for (counter in 0..4) {
                val n = scratch_buff[counter]

                val intBytes = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(n).array()

                fipsRandomX_IKeyBytes = fipsRandomX_IKeyBytes + intBytes
            }
            // Stores this pass's 20 bytes at mac[offset]. Offsets run 0, 20, ..., 140 and fill all
            // 160 bytes.
            fipsRandomX_IKeyBytes.copyInto(mac, offset, 0, shortSatLen)
            offset += shortSatLen

            // satBuf = (1 + satBuf + first mac block) over the low 20 bytes
            var int = 1;
            // Adds byte by byte from index 19 down to 0, so index 19 is the least significant
            // byte; carries beyond byte 0 are dropped. If satBuf[19] is 0xFF and mac[19] is 0x01,
            // int is 1 + 255 + 1 = 257, byte 19 becomes 0x01 and 1 carries into byte 18. Bytes 20
            // to 63 of satBuf are never changed.
            for (digit in 19 downTo 0) {
                int += (satBuf[digit].toInt() and 0xff) + (mac[digit].toInt() and 0xff)
                satBuf[digit] = (int and 0xff).toByte()
                int = int ushr 8
            }
        }

        // Bytes 16 to 31 span the last 4 bytes of the first pass's output and the first 12 bytes
        // of the second.
        return mac.copyOfRange(16, 32)
    }

    /**
     * Concatenates resBytes followed by macBytes, so the result length is the sum of both; no xor
     * is done.
     */
    override fun xorBytes(resBytes: ByteArray, macBytes: ByteArray): ByteArray {
        return resBytes + macBytes
    }

    /**
     * Reads the third length-prefixed field: the lengths sit at index 1, at akaLen + 2 and at
     * akaLen + ckLen + 3. The data follows each length byte. Any length that points past the
     * buffer makes lengthAt or sliceOf throw IllegalArgumentException.
     */
    override fun hashBytes(autheticationRspBytes: ByteArray): ByteArray {
        val akaLen = lengthAt(autheticationRspBytes, 1)
        val ckLen = lengthAt(autheticationRspBytes, akaLen + 2)
        val ikLen = lengthAt(autheticationRspBytes, akaLen + ckLen + 3)
        // println writes to standard output, not to the Android log under TAG.
        println("ckLen:" + ckLen)
        println("ikLen:" + ikLen)
        return sliceOf(autheticationRspBytes, akaLen + ckLen + 4, ikLen)
    }

    /**
     * Returns an empty list unless the SIM is ready. Otherwise it returns two entries: the first 3
     * characters of simOperator and the rest of it.
     */
    override fun getSimMsisdns(context: Context): ArrayList<String> {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val msisdnList = ArrayList<String>()
        if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
            var arrimsi = arrayOf("", "")
            val carrier: String = telephonyManager.simOperator
            // substring throws StringIndexOutOfBoundsException if simOperator is shorter than 3
            // characters.
            arrimsi[0] = carrier.substring(startIndex = 0, endIndex = 3)
            arrimsi[1] = carrier.substring(startIndex = 3, endIndex = carrier.length)
            arrimsi.forEach { msisdnList.add(it) }
        }
        return msisdnList
    }

    /**
     * Only Base64-encodes the UTF-8 bytes with NO_WRAP; no digest is taken, and the same input
     * always gives the same output, "abc2" becoming "YWJjMg==".
     */
    override fun hashString(anyString: String): String {
        return Base64.encodeToString(anyString.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
    }

    /**
     * Returns strings[1] followed by strings[0], so ["ab", "cd"] gives "cdab". Elements after
     * index 1 are ignored, and a list with fewer than two items throws IndexOutOfBoundsException.
     */
    override fun joinList(strings: List<String>): String {
        var str = ""
        str += strings[1]
        return "$str" + strings[0]
    }

    /**
     * Reads the subscriber ID of the given subscription; Android throws SecurityException when the
     * app lacks the privileged phone-state permission or carrier privileges.
     */
    override fun getStringResource(subId: Int, context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val imsi = telephonyManager.createForSubscriptionId(subId).subscriberId
        Log.i(TAG, "imsi read")
        return imsi
    }

    /**
     * Returns the SIM's EAP-AKA response from getIccAuthentication, or null when the app has no
     * carrier privileges for subId or the platform returns null.
     */
    override fun getErrorMessage(subId: Int, akaChallenge: String, context: Context): String? {
        var response: String? = null
        Log.i(TAG, "aka-challenge to be decoded: $akaChallenge and subId: $subId")
        val rand: ByteArray?

        val decodeHex = decodeHex(akaChallenge)
        Log.i(TAG, String(decodeHex))

        // Hex form makes the fixed offsets below character positions: 2 characters per byte.
        val hexChallenge = toHexString(decodeHex)
        Log.i(TAG, "hexChallenge:$hexChallenge")

        // Characters 24 to 55 are bytes 12 to 27 (16 bytes), and characters 64 to 95 are bytes 32
        // to 47. The decoded challenge must be at least 48 bytes, or substring throws
        // StringIndexOutOfBoundsException.
        val hexRand = hexChallenge.substring(24, 24 + 32)
        val hexAutn = hexChallenge.substring(64, 64 + 32)
        // Hex "10" is 16, the byte length of each field, so the result is a length-prefixed RAND
        // followed by a length-prefixed AUTN: 2 + 32 + 2 + 32 = 68 hex characters.
        val autnRand = "10" + hexRand + "10" + hexAutn;
        Log.i(TAG, "rand:$hexRand autn:$hexAutn, autnRand:$autnRand")

        // 68 hex characters give a 34-byte array.
        rand = ByteArray(autnRand.length / 2)
        var i = 0
        while (i < autnRand.length) {
            // Each pair of hex characters becomes one byte, high digit first; "1f" gives 1 shl 4 +
            // 15 = 31. Every character here came from toHexString, so Character.digit never
            // returns -1.
            rand[i / 2] =
                ((Character.digit(autnRand[i], 16) shl 4) + Character.digit(autnRand[i + 1], 16)).toByte()
            i += 2
        }
        Log.i(TAG, "hexDecoded autnRand:$rand")

        val base64EncodedAutnRand = encodeBase64(rand)
        Log.i(TAG, "base64EncodedAutnRand:$base64EncodedAutnRand")
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // hasCarrierPrivileges is checked first so getIccAuthentication is only called when the
        // app holds privileges for this subscription.
        val isCarrierPrivilegesAvailable = isResourcePresent(subId, context)
        Log.i(
            TAG,
            "security_module argument 'aka-challenge' passed to getIccAuthentication is: $base64EncodedAutnRand"
        )
        Log.i(
            TAG, "security_module hasCarrierPrivileges = " + isCarrierPrivilegesAvailable
        )
        if (isCarrierPrivilegesAvailable) {
            // Passes the 34 bytes Base64-encoded, as getIccAuthentication expects; the returned
            // String is the SIM's Base64 response.
            response = telephonyManager.createForSubscriptionId(subId).getIccAuthentication(
                TelephonyManager.APPTYPE_USIM,
                TelephonyManager.AUTHTYPE_EAP_AKA,
                base64EncodedAutnRand
            )
            Log.i(TAG, "getAkaChallengeRsp, return from getICCAuthentication")
        } else {
            Log.i(TAG, "getAkaChallengeRsp, return null when hasCarrierPrivileges() return false")
        }
        return response
    }

    override fun clearSession() {
        // no-op in this implementation
    }

    /**
     * Computes HMAC-SHA1 keyed by kAut over res followed by mac and keeps the first 16 of the 20
     * output bytes. An empty kAut makes SecretKeySpec throw IllegalArgumentException.
     */
    override fun encryptAes(kAut: ByteArray, res: ByteArray, mac: ByteArray): ByteArray {
        var SatBuf = byteArrayOf()
        SatBuf += res
        SatBuf += mac
        // Prints the concatenated input as hex to standard output before hashing.
        println("result:" + toHexString(SatBuf))


        val secrectKey = SecretKeySpec(kAut, "HmacSHA1");

        val instance: Mac = Mac.getInstance("HmacSHA1");
        instance.init(secrectKey);
        val result = instance.doFinal(SatBuf);
        // copyOf(16) truncates the 20-byte HMAC; order matters, since the leading bytes are kept.
        val macOut = result.copyOf(16)
        Log.i(TAG, "hmac-sha1: mac:" + toHexString(macOut));
        return macOut
    }

    /**
     * Always overwrites the stored device ID and returns the value read back from preferences, not
     * the local variable.
     */
    override fun generateDeviceId(context: Application, preferences: SecurityPrefs, platformType: Int): String {
        var uniqueID = "";
        try {
            // The "" + prefix turns a null ANDROID_ID into the text "null" instead of failing.
            uniqueID = "" + Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            );
        } catch (e: Exception) {
            // fall back to the first 15 digits of a random UUID
            val randomId = UUID.randomUUID().toString();
            // A random UUID has 32 hex digits, and only its decimal digits are kept. If fewer than
            // 15 remain, substring throws; the finally block still stores hashString("" +
            // platformType), and the exception then leaves this method.
            uniqueID = "" + randomId.replace("[^0-9]".toRegex(), "").substring(
                0,
                15
            );
        } finally {
            // Runs on both paths. platformType is appended as decimal text before encoding, so
            // ANDROID_ID "abc" with platformType 2 stores "YWJjMg==".
            preferences.setDeviceId(hashString(uniqueID + platformType));
        }
        return preferences.getDeviceId()
    }

    /**
     * Returns the first length-prefixed field: the length is at index 1 and the data starts at
     * index 2. For [t, 2, r0, r1, ...] it returns [r0, r1]; no Base64 decoding happens.
     */
    override fun decodeBase64(autheticationRspBytes: ByteArray): ByteArray {
        return sliceOf(autheticationRspBytes, 2, lengthAt(autheticationRspBytes, 1))
    }

    /**
     * Checks carrier privileges for one subscription by creating a TelephonyManager bound to
     * subId; getErrorMessage uses this as its gate.
     */
    override fun isResourcePresent(subId: Int, context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.createForSubscriptionId(subId).hasCarrierPrivileges()
    }

    /**
     * Decodes Base64 text, not hex; android.util.Base64.decode throws IllegalArgumentException on
     * malformed input.
     */
    override fun decodeHex(anyString: String): ByteArray {
        return Base64.decode(anyString, Base64.NO_WRAP)
    }

}
