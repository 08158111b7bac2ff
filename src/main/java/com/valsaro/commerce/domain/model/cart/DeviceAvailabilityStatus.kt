/*
 * Cart device availability states, serializable and parcelable for passing between Android
 * components.
 */
package com.valsaro.commerce.domain.model.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class DeviceAvailabilityStatus(val availability: String) : Parcelable {
    AVAILABLE("AVAILABLE"),
    BACKORDER("BACKORDER"),
    PREORDER("PREORDER")
}
