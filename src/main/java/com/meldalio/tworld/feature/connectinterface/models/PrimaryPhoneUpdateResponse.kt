/*
 * Holds a thing's ids, type and name, plus flags for whether it is simulated, sharing location and
 * online.
 */
package com.meldalio.tworld.feature.connectinterface.models

import androidx.annotation.Keep

@Keep
data class PrimaryPhoneUpdateResponse(
  val id: String,
  val thingType: String,
  val name: String,
  val userId: String,
  val deviceId: String,
  val simulated: Boolean,
  val sharingLocation: Boolean,
  val online: Boolean
)
