/*
 * Holds customer details for an event as a data class for Gson; unannotated properties use their
 * own names as JSON keys, and two properties are renamed through SerializedName.
 */
package com.meldalio.tworld.twcoreinterface.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.twcoreinterface.model.AccountTypeSubType

@Keep
data class Customer(
    val loginMethod: String?,
    val phoneNumber: String?,
    val user_id: String?,
    val userSegment: String?,
    val userType: String?,
    val verifiedStatus: String?,
    val authentication_level: String?,
    @SerializedName("business_account_type_sub_type")
    val businessAccountTypeSubType: AccountTypeSubType?,
    @SerializedName("acct_type")
    val accountType: String?
)
