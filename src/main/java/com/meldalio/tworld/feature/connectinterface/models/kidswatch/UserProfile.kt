/*
 * Holds one user's account, contact and locale details as mutable, nullable fields, and builds a
 * display name from the first and last names.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import java.util.Date

data class UserProfile(
    var userID: String? = null,
    var participantKey: String? = null,
    var msisdn: String? = null,
    var accessType: String? = null,
    var firstName: String? = "",
    var lastName: String? = "",
    var mob: Int? = null,
    var dob: Int? = null,
    var role: String? = null,
    var email: String? = null,
    var registeredMSISDN: String? = null,
    var countryCode: String? = null,
    var avatarUrl: String? = null,
    var locale: Locale? = null,
    var createdDateTime: Date? = null,
    var modifiedDateTime: Date? = null,
    var communicationMsisdn: String? = null,
    val primaryGlobalDoNotSellSetting: String? = null,
    val primaryKidsLine: Boolean? = false
) {
    fun getMemberName(): String {
        // Null name parts become empty and the joining space is trimmed away, so first "Ann" with
        // last null gives "Ann", and both null give an empty string.
        val name = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
        return if (name.isNotBlank()) name else ""
    }
}
