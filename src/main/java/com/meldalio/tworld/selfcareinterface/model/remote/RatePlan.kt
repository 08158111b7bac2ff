/*
 * Holds a rate plan parsed by Gson, each field bound to its annotated JSON key and left null when
 * absent.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class RatePlan(
  @SerializedName("name")
  val name: String? = null,
  @SerializedName("soc")
  val soc: String? = null,
  @SerializedName("shortDescription")
  val shortDescription : String? = null,
  @SerializedName("features")
  val features : List<Feature>? = null
)
