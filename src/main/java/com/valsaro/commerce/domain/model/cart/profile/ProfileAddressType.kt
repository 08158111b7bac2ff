/*
 * Pairs an association id and related resource id with a nullable address type, usable both as a
 * Parcelable and for kotlinx serialization.
 */
package com.valsaro.commerce.domain.model.cart.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProfileAddressType(
    val associationId: String,
    val relatedResourceId: String,
    val type: AddressType?
) : Parcelable
