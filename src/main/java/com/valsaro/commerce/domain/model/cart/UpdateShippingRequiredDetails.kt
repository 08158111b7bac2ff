/*
 * Holds the name, cart and profile identifiers, line ids, optional address and text fields as one
 * immutable value that can be serialized and passed in an Android Parcel.
 */
package com.valsaro.commerce.domain.model.cart

import android.os.Parcelable
import com.valsaro.commerce.domain.model.cart.profile.ProfileAddress
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so callers can supply any subset: strings default to empty,
 * lineIds to an empty list, and address to null.
 */
@Serializable
@Parcelize
data class UpdateShippingRequiredDetails(
    val firstName: String = "",
    val lastName: String = "",
    val extCartId: String = "",
    val profileId: String = "",
    val lineIds: List<String> = emptyList(),
    val address: ProfileAddress? = null,
    val header: String = "",
    val cartId: String = "",
    val notes: String = "",
    val selectedGeoCoder: String = "",
) : Parcelable
