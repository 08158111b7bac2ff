/*
 * Groups one account's usage: its number, a list of account-level consumption entries and a list
 * of service-level entries, with any missing JSON key leaving its field null.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class SefCareLineUsageData(
  @SerializedName("accountNumber")
  val accountNumber: String? = null,
  @SerializedName("accountConsumptionSummary")
  val accountConsumptionSummary: List<SelfCareAccountConsumptionData>? = null,
  @SerializedName("serviceLevelConsumptionDetail")
  val serviceLevelConsumptionDetail: List<SelfCareServiceLevelConsumptionData>? = null
)
