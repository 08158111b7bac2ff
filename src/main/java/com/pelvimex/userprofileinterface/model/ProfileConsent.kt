/*
 * Models a line's consent record as its contract code and number plus a list of vaults, each tying
 * a program and partner to allowed and chosen preferences. The constants give program codes and
 * preference values that vault fields are compared against. A derived property scans the vaults to
 * flag an opt-out.
 */
package com.pelvimex.userprofileinterface.model

const val OPT_IN = "OptIn"
const val OPT_OUT = "OptOut"
const val PROGRAM_EDU = "EDUCCONSENT"
const val PROGRAM_ENHANCED_ADS = "ENHANCEDADS"
const val PROGRAM_RELEVANT_NETWORK_DATA_CONSENT = "NETWORKDATACONSENT"
const val SKIP = "NULL"

data class ProfileConsent(
    val associatedLine: AssociatedLine,
    val vault: List<Vault>
) {
    data class AssociatedLine(
        val contractCode: String,
        val msisdn: String
    )

    data class Vault(
        val allowedIdentifiers: List<String>,
        val allowedPreferences: List<String>,
        val default: Boolean,
        val description: Description,
        val id: String,
        val partner: String,
        val preferences: List<String>,
        val program: String,
        val summary: Summary
    ) {
        data class Description(
            val en: String
        )

        data class Summary(
            val en: String
        )
    }

    // True if any of the network data, enhanced ads or education programs is opted out
    val oneIsOptOut: Boolean
        get() {
            // Only exact, case-sensitive program matches count, so an opted-out vault under any
            // other program is ignored.
            val programList = vault.filter {
                it.program == PROGRAM_RELEVANT_NETWORK_DATA_CONSENT || it.program == PROGRAM_ENHANCED_ADS
                        || it.program == PROGRAM_EDU

            }
            for (item in programList)
                // Matches a whole list element, so preferences ["OptIn"] or an empty vault list
                // yield false.
                if (item.preferences.contains(OPT_OUT))
                    return true
            return false
        }
}
