/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using Base64 text for the ciphertext,
 * and adds a random UUID helper and a Base64 decoding extension. encrypt and decrypt both get
 * their key and IV from deriveKeyAndIv. The date in that key is read at call time, so a ciphertext
 * only decrypts with the same key string on the same Los Angeles calendar date it was made.
 */
@file:JvmName("CryptoUtils2")

package com.valsaro.giffensdk.utils

import android.util.Base64
import java.security.MessageDigest
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun generateUuid(): String {
    return UUID.randomUUID().toString()
}

fun decrypt(content: String, key: String): String {
    val (keyBytes, ivString) = deriveKeyAndIv(key)
    val data = Base64.decode(content, Base64.NO_WRAP)
    val secretKey = SecretKeySpec(keyBytes, "AES")
    // copyOf(16) pads a short IV with zero bytes and cuts a long one, since CBC needs exactly 16;
    // for key "ab" the IV text is "YWI=B", 5 bytes plus 11 zeros.
    val ivBytes = ivString.toByteArray().copyOf(16)
    val ivSpec = IvParameterSpec(ivBytes)
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
    // The plaintext bytes are turned into text with the platform default charset.
    return String(cipher.doFinal(data))
}

/**
 * The AES key is the SHA-256 of the Base64 of today's Los Angeles date followed by the
 * Base64 of [key] plus "B"; that second part, cut or padded to 16 bytes, is the IV.
 */
fun deriveKeyAndIv(key: String): Pair<ByteArray, String> {
    val b64key = Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP)
    val newKey = b64key + "B"
    val zoneId = ZoneId.of("America/Los_Angeles")
    val nowInLosAngeles = ZonedDateTime.now(zoneId)
    val date = nowInLosAngeles.toLocalDate()
    // Gives eight digits (month, day, year) in Los Angeles time, not device time.
    val dateString = date.format(DateTimeFormatter.ofPattern("MMddyyyy"))
    val dateB64 = Base64.encodeToString(dateString.toByteArray(), Base64.NO_WRAP)
    val finalKey = dateB64 + newKey
    // SHA-256 yields 32 bytes, so the cipher runs as AES-256.
    val hash = MessageDigest.getInstance("SHA-256").digest(finalKey.toByteArray())
    return Pair(hash, newKey)
}

fun String.decodeBase64(): String {
    // The DEFAULT flag also accepts input split over lines, unlike NO_WRAP.
    return String(Base64.decode(this, Base64.DEFAULT))
}

fun encrypt(content: String, key: String): String {
    val (keyBytes, ivString) = deriveKeyAndIv(key)
    val data = content.toByteArray()
    val secretKey = SecretKeySpec(keyBytes, "AES")
    val ivBytes = ivString.toByteArray().copyOf(16)
    val ivSpec = IvParameterSpec(ivBytes)
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
    val encrypted = cipher.doFinal(data)
    // NO_WRAP keeps the output on one line, the same flag decrypt decodes with.
    return Base64.encodeToString(encrypted, Base64.NO_WRAP)
}
