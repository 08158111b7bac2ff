/*
 * Holds a contact's names and email address as parsed by Gson; every field defaults to null, so
 * absent keys leave it null.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class SelfCareAccountDetailContactData(
  @SerializedName("firstName")
  val firstName : String? = null,
  @SerializedName("lastName")
  val lastName: String? = null,
  @SerializedName("nickName")
  val nickName : String? = null,
  @SerializedName("emailAddress")
  val emailAddress : String? = null
)
