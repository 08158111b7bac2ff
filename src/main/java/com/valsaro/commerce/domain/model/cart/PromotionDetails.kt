/*
 * Pairs an optional promotion id with the devices it applies to, serializable with kotlinx and
 * passable between Android components as a Parcelable.
 */
package com.valsaro.commerce.domain.model.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PromotionDetails(
    val promoId: String? = null,
    val applicableDevices: List<ApplicableDevices>
): Parcelable
