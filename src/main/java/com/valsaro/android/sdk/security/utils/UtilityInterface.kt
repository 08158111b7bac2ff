/*
 * Declares the contract for the security SDK's helper operations: request-string building,
 * credential saving, hex and Base64 codecs, AES and byte encryption, hashing, XOR, device ID
 * generation, SIM number lookup and string resource access. It declares only signatures, with no
 * default bodies, so every behaviour comes from the implementing class.
 */
package com.valsaro.android.sdk.security.utils

import android.app.Application
import android.content.Context
import com.valsaro.android.sdk.security.preferences.SecurityPrefs

interface UtilityInterface {

    /**
     * Takes two separate timestamps and two separate signatures in fixed positions, plus the isAka
     * flag, and combines them into one String.
     */
    fun buildRequestString(timestamp1: String, signature1: String, signature2: String, encryptedUser: String, appId: String, timestamp2: String, isAka: Boolean): String

    // Saves the user credentials
    fun saveCredentials(registeredId: String?, userAuthKey: String?, encryptUserName: String)

    // encrypting a string using a key provided.
    fun encryptString(key: String, dataToEncrypt: String): String

    fun decodeHex(hexVal: String): ByteArray

    fun encryptBytes(data: ByteArray): ByteArray

    fun decryptBytes(data: ByteArray): ByteArray

    fun getSimMsisdns(context: Context) : ArrayList<String>

    fun isResourcePresent(stringResourceId: Int, context: Context): Boolean

    fun getErrorMessage(severity: Int, message: String, context: Context) : String?

    fun clearSession()

    fun getStringResource(stringResourceId: Int, context: Context): String

    fun decryptAes(key: ByteArray, iv: ByteArray, encryptedBytes: ByteArray): ByteArray

    fun encryptAes(authenticationKey: ByteArray, iv: ByteArray, hashedBytes: ByteArray): ByteArray

    /**
     * Receives SecurityPrefs, which exposes getDeviceId and setDeviceId, together with the
     * Application and an Int salt named montly_salt_value.
     */
    fun generateDeviceId(application: Application, prefs: SecurityPrefs, montly_salt_value: Int): String

    fun xorBytes(data: ByteArray, key: ByteArray): ByteArray

    fun hashBytes(data: ByteArray): ByteArray

    fun hashString(data: String): String

    /**
     * Takes raw bytes rather than a String, while encodeBase64 returns a String, so the pair is
     * not symmetric in type.
     */
    fun decodeBase64(base64Prefix: ByteArray): ByteArray

    fun encodeBase64(data: ByteArray): String

    fun joinList(list: List<String>): String
}
