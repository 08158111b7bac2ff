/*
 * Holds user-facing pairing error messages, some split into a headline and an ADDITIONAL_DATA
 * detail, plus a module-internal default status code of -1.
 */
package com.meldalio.tworld.feature.connectinterface

class PairingErrors {
    object Error {
        const val DEFAULT_EXCEPTION_ERROR_MESSAGE =
            "Something went wrong"
        /**
         * This string ends without a trailing space, so joining it to
         * CONNECTION_TIMEOUT_ERROR_ADDITIONAL_DATA needs a separator, as in "Please ensure
         * Bluetooth is" + " " + "enabled on your device...".
         */
        const val CONNECTION_TIMEOUT_ERROR =
            "Please ensure Bluetooth is"
        const val CONNECTION_TIMEOUT_ERROR_ADDITIONAL_DATA =
            "enabled on your device and that the tracker is within range"
        const val DEVICE_NOT_FOUND_ERROR =
            "Device not found"
        const val DEVICE_NOT_FOUND_ERROR_ADDITIONAL_DATA =
            "This could indicate that the tracker is out of the range or is not powered"
        const val DEVICE_ALREADY_PAIRED_ERROR =
            "Device is paired with somebody else"
        const val DEVICE_ALREADY_PAIRED_ERROR_ADDITIONAL_DATA =
            "Please pair a different tracker"
        const val QR_CODE_SCAN_ERROR =
            "QR Code scan failed"
    }

    internal object Default {
        const val STATUS_CODE = -1
    }
}
