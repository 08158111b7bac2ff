/*
 * Converts database strings to and from encrypted form only for VERSION_1, and returns other
 * versions untouched. Both directions use Infra.instance.dbEncryptionService. encrypt hands the
 * work to it entirely. decrypt splits the stored value into an IV and cipher text, gets a
 * decryption cipher for that IV and reads the result as UTF-8. If decryption fails inside the try,
 * the input comes back unchanged, except that an invalid IV gives null.
 */
package com.evdedex.infra.controller

import android.text.TextUtils
import android.util.Base64

import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.infra.utils.Utils

import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException

import javax.crypto.BadPaddingException
import javax.crypto.spec.GCMParameterSpec

internal object DBEncryptionHelper {
    fun decrypt(version: EncryptionVersion, data: String?): String? {
        var decryptedData = data
        if (version == EncryptionVersion.VERSION_1) {
            val dbEncryptionService = Infra.instance.dbEncryptionService
            LPLog.d("DBEncryptionService", "decrypt() $data")
            // Null or empty data is returned as is, and the service is never asked.
            if (!TextUtils.isEmpty(data)) {
                // Stored format: "<base64 IV>::<base64 cipher text>"
                val parts = Regex("::").split(data!!, 0).toTypedArray()
                // A split with limit 0 drops trailing empty pieces, so "abc::" gives one part and
                // goes to the warning branch. Pieces after the second are ignored.
                if (parts.size > 1) {
                    // The first part is Base64-decoded as the IV, with a 128-bit GCM tag length. A
                    // malformed IV string throws here, outside the try.
                    val gcmParameterSpec = GCMParameterSpec(128, Base64.decode(parts[0], Base64.DEFAULT))
                    val encryptedData = parts[1]
                    try {
                        val cipherWrapper = dbEncryptionService.createDecryptionWrapper(gcmParameterSpec)
                        // A GCM tag mismatch throws AEADBadTagException, which is a
                        // BadPaddingException, so it takes the fallback below.
                        val decryptedBytes = cipherWrapper.getCipher().doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
                        val result = String(decryptedBytes, StandardCharsets.UTF_8)
                        LPLog.i(
                            "DBEncryptionService",
                            "Successfully Decrypted " + if (parts.size > 1) LPLog.mask("block " + parts[0] + "\nres = " + result) else "Legacy block"
                        )
                        decryptedData = result
                    } catch (e: InvalidAlgorithmParameterException) {
                        // Unlike the other failures, an invalid IV sets the result to null.
                        decryptedData = null
                        LPLog.w("DBEncryptionService::" + FlowTags.DECRYPTION.apiName, "InvalidAlgorithmParameterException $data", null)
                    } catch (e: BadPaddingException) {
                        LPLog.w("DBEncryptionService::" + FlowTags.DECRYPTION.apiName, "Caught a bad padding exception!", e)
                        LPLog.i("DBEncryptionService", FlowTags.DECRYPTION, "Using fallback after BadPaddingException")
                        try {
                            // A new wrapper for the same IV is requested, and the cipher text is
                            // read with Utils.stringToByteArray instead of Base64.
                            val cipherWrapper = dbEncryptionService.createDecryptionWrapper(gcmParameterSpec)
                            val decryptedBytes = cipherWrapper.getCipher().doFinal(Utils.stringToByteArray(encryptedData))
                            LPLog.i("DBEncryptionService", FlowTags.DECRYPTION, "BadPaddingException fallback worked!")
                            decryptedData = String(decryptedBytes, StandardCharsets.UTF_8)
                        } catch (fallbackException: Exception) {
                            // decryptedData still holds the original input here.
                            LPLog.e("DBEncryptionService", FlowTags.DECRYPTION, ErrorCode.ERR_0000003A,
                                "BadPaddingException fallback failed.", fallbackException)
                        }
                    } catch (e: Exception) {
                        // Any other failure also leaves the stored text as the return value.
                        LPLog.e("DBEncryptionService", FlowTags.DECRYPTION, ErrorCode.ERR_0000003B,
                            "Caught an unexpected exception.", e)
                    }
                } else {
                    LPLog.w("DBEncryptionService", "decrypt failure. No gcmParameterSpec.")
                }
            }
        }
        return decryptedData
    }

    fun encrypt(version: EncryptionVersion, data: String): String {
        var encryptedData = data
        // A null from the service falls back to the plaintext input.
        if (version == EncryptionVersion.VERSION_1) encryptedData = Infra.instance.dbEncryptionService.encrypt(data) ?: data
        return encryptedData
    }
}
