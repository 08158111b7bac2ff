/*
 * Carries one named telemetry row with separate 4G and 5G text values.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TelemetryInfoResult(
    val name: String? = null,
    val value4G: String? = null,
    val value5G: String? = null,
    val is5GEnabled: Boolean? = true,
    val type: TelemetryInfoType? = null
) : Parcelable
