/*
 * Holds one user's profile as a data class of nullable fields whose defaults let callers supply
 * any subset. A display name is derived from the name fields on each read and is not stored.
 */
package com.pelvimex.userprofileinterface.model

import com.meldalio.tworld.twcoreinterface.model.AccountTypeSubType
import java.util.Date

/**
 * Only constructor properties take part in equals, hashCode, copy and toString, so memberName does
 * not. Names default to an empty string, primaryKidsLine to false, and every other field to null.
 */
data class UserProfile(
    var userID: String? = null,
    var participantKey: String? = null,
    var msisdn: String? = null,
    var accessType: String? = null,
    val userType: String? = null,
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
    var accountTypeSubType: AccountTypeSubType? = null,
    val primaryGlobalDoNotSellSetting: String? = null,
    val primaryKidsLine: Boolean? = false,
    val profileId: String? = null,
    val primaryBillingAccountCode: String? = null,
    var encryptedBan: String? = null,
    var encryptedMsisdn: String? = null,
    var encryptedBanMsisdn: String? = null,
    var unionToken: String? = null
) {
    /**
     * Null names count as empty, so first "Ana" with last null gives "Ana", and both null or blank
     * give "". The result is never null.
     */
    val memberName: String
        get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
            .takeIf { it.isNotBlank() }.orEmpty()
}
