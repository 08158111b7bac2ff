/*
 * Immutable profile address value that can be serialized with kotlinx.serialization and passed
 * between Android components as a Parcelable.
 */
package com.valsaro.commerce.domain.model.cart.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only addressTypes and fullName may be null; every other field is a non-null string with no
 * default.
 */
@Serializable
@Parcelize
data class ProfileAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val country: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val addressTypes: List<ProfileAddressType>?,
    val addressId: String,
    val fullName: String?,
) : Parcelable
