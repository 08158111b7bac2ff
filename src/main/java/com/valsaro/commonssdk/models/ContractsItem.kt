/*
 * Holds one contract record as an immutable value that Android can pass between components as a
 * Parcelable. Every property has a default, so a ContractsItem can be built with any subset of
 * values, or with none. Missing text and number fields stay null. The Boolean? flags start as
 * false rather than null, and the two lists start empty. Parcelize generates the parcel writing
 * and reading code from the constructor properties.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming this class and its properties. Parcelize
 * writes and reads the constructor properties in declaration order. Because customers is written
 * with the rest, CustomersItem must be a type Parcelize can write.
 */
@Keep
@Parcelize
data class ContractsItem(

    val statusDate: String? = null,

    val registrationStatus: String? = null,

    val lastEmailUpdatedTimestamp: String? = null,

    val uniqueContractCode: String? = null,

    val lastPrepaidPinFailureTimestamp: String? = null,

    val linkTypes: List<String> = emptyList(),

    val smsPinFailureLastUpdated: String? = null,

    val features: String? = null,

    val password: String? = null,

    val iccid: String? = null,

    val billCyclePeriod: String? = null,

    val lineType: String? = null,

    val socLastUpdatedTimestamp: String? = null,

    val migrationStatus: String? = null,

    val operatorId: Int? = null,

    val accountTypeSubType: String? = null,

    val billingZip: String? = null,

    val subscriberType: String? = null,

    val primaryBillingAccountCode: String? = null,

    val isMultiLinePAH: String? = null,

    val ssnFailureCount: Int? = null,

    val optOutIBA: Boolean? = false,

    val status: String? = null,

    val authFailureCount: Int? = null,

    val billingLastname: String? = null,

    val prepaidPinFailureCount: Int? = null,

    val billingFirstname: String? = null,

    val imsi: String? = null,

    val billCyclePeriodLastUpdated: String? = null,

    val isPrimary: Boolean? = false,

    val securityAnswer1: String? = null,

    val voWifiEnabled: Boolean? = false,

    val nickname: String? = null,

    val ssnFailureLastUpdated: String? = null,

    val multiLineCustomerType: String? = null,

    val sn: String? = null,

    val customers: List<CustomersItem> = emptyList(),

    val msisdn: String? = null,

    val email: String? = null,

    val securityAnswer3: String? = null,

    val smsPinFailureCount: Int? = null,

    val securityAnswer2: String? = null,

    val mcaEnabled: Boolean? = false,

    val lineUseSource: String? = null,

    val isReceivingOffer: Boolean? = false,

    val lineUseLastUpdatedTimestamp: String? = null,

    val dangerFlag: Boolean? = false,

    val userId: String? = null,

    val loginCount: Int? = null,

    val lastLoginTimestamp: String? = null,

    val operatorLastUpdated: String? = null,

    val mwiEnabled: Boolean? = false,

    val contractCode: String? = null,

    val billingBirthDate: String? = null
) : Parcelable
