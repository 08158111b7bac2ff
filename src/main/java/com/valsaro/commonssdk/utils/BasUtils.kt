/*
 * Reports biometric capability from two sources: PackageManager hardware features decide the type
 * names, and BiometricManager's canAuthenticate result decides readiness. Iris and face hardware
 * are both reported as FaceId. hasFingerprintEnrolled picks its source by feature mix and API
 * level.
 */
package com.valsaro.commonssdk.utils

import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.biometric.BiometricManager
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

object BasUtils {

    enum class BiometryType {
        FingerPrint, FaceId
    }

    @JvmStatic
    fun getBiometryTypesString(): String {
        // Builds a comma-separated list: fingerprint plus face gives "FingerPrint,FaceId", face or
        // iris alone gives "FaceId", and no feature gives an empty string.
        val packageManager = AsdkContextProvider.getContext().packageManager
        var result = ""
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            result = BiometryType.FingerPrint.toString()
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) || packageManager.hasSystemFeature(
                PackageManager.FEATURE_FACE
            )
        ) {
            result += (if (result.isEmpty()) "" else ",") + BiometryType.FaceId
        }

        return result
    }

    @JvmStatic
    fun getBiometryType(): BiometryType {
        val packageManager = AsdkContextProvider.getContext().packageManager
        return if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            BiometryType.FingerPrint
        } else {
            BiometryType.FaceId
        }
    }

    @JvmStatic
    fun canAuthenticateBiometric(): Boolean {
        val builder = BiometricManager.from(AsdkContextProvider.getContext()).canAuthenticate()
        // True when biometrics are ready, or when hardware exists but nothing is enrolled; other
        // results give false.
        return builder == BiometricManager.BIOMETRIC_SUCCESS || builder == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    @JvmStatic
    fun hasFingerprintEnrolled(): Boolean {
        val packageManager = AsdkContextProvider.getContext().packageManager
        val hasFaceId: Boolean
        val androidVersion = Build.VERSION.SDK_INT
        // && binds tighter than ||, so this branch needs fingerprint plus API 29 or higher with
        // iris or face. Then only enrolled fingerprints count, so a face enrollment alone gives
        // false; otherwise any successful biometric check counts.
        hasFaceId = if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
            (androidVersion >= 29 && packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) ||
                    androidVersion >= 29 && packageManager.hasSystemFeature(PackageManager.FEATURE_FACE))
        ) {
            val fingerprintManager = AsdkContextProvider.getContext().getSystemService(FingerprintManager::class.java)
            // A missing FingerprintManager service yields false.
            fingerprintManager?.hasEnrolledFingerprints() ?: false
        } else {
            BiometricManager.from(AsdkContextProvider.getContext())
                .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        }
        return hasFaceId
    }
}
