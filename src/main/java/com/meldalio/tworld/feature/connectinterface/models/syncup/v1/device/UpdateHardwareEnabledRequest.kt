/*
 * Request to change device hardware settings; both fields default to null, so either can be set
 * alone.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateHardwareEnabledRequest(val forceSilentMode: Boolean? = null, val cameraEnabled: String? = null) : Parcelable
