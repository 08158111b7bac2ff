/*
 * Describes one consumption entry whose total, type and unit all stay strings, so callers must
 * parse totals themselves.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class SelfCareAccountConsumptionData(
  @SerializedName("id")
  val id: String? = null,
  @SerializedName("total")
  val total: String? = null,
  @SerializedName("type")
  val type: String? = null,
  @SerializedName("unit")
  val unit: String? = null,
)
