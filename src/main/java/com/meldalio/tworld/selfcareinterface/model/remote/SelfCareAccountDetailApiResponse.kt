/*
 * Top-level account detail reply from Gson: an account number plus its subscriber lines, either
 * possibly null.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class SelfCareAccountDetailApiResponse(
  @SerializedName("accountNumber")
  val accountNumber: String? = null,
  @SerializedName("subscribers")
  val subscribers: List<SelfCareAccountDetailLineData>? = null
)
