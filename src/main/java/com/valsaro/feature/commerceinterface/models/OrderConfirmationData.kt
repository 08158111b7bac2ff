/*
 * Immutable record of an order's number, card digits, amount paid, carrier, name, address and an
 * Int card logo.
 */
package com.valsaro.feature.commerceinterface.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Generated code lets these fields go through kotlinx.serialization or an Android Parcel.
 */
@Serializable
@Parcelize
data class OrderConfirmationData(
    val orderNumber: String,
    val last4Digits: String,
    val paid: Double,
    val carrier: String,
    val displayName: String,
    val shippingAddress: String,
    val cardLogo: Int,
):Parcelable
