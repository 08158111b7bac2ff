/*
 * Top-level phone helpers. getUserMsisdn picks the user's number from the auth profile, and
 * normalizePhoneNumber strips a US 1 or +1 prefix when exactly ten digits remain.
 */
package com.meldalio.tworld.scamshield.utils

import com.pelvimex.authenticator.AuthServiceProvider

 fun getUserMsisdn(authServiceProvider: AuthServiceProvider): String {
    val data = authServiceProvider.getUserProfile()?.profile?.userProfile
    // Takes the first non-empty value in the order communicationMsisdn, msisdn, registeredMSISDN.
    // It returns "" when all three are empty or the profile is missing.
    val msisdn: String = when {
        !(data?.communicationMsisdn.isNullOrEmpty()) -> data!!.communicationMsisdn.toString()
        !(data?.msisdn.isNullOrEmpty()) -> data!!.msisdn.toString()
        !(data?.registeredMSISDN.isNullOrEmpty()) -> data!!.registeredMSISDN.toString()
        else -> {""}
    }
    return msisdn
}

fun normalizePhoneNumber(phoneNumber: String): String {
    return when {
        phoneNumber.startsWith("1") || phoneNumber.startsWith("+1") -> {
            val numberWithoutPrefix =
                if (phoneNumber.startsWith("+1")) phoneNumber.substring(2) else phoneNumber.substring(1)

            // Examples: "+14155550123" gives "4155550123". "1415555" and "1415555012a" are
            // returned unchanged.
            if (numberWithoutPrefix.length == 10) {
                if (numberWithoutPrefix.all { it.isDigit() }) {
                    numberWithoutPrefix
                } else {
                    phoneNumber
                }
            } else {
                phoneNumber
            }
        }

        else -> {
            phoneNumber
        }
    }
}
