/*
 * Serializable request body with the same nullable cart and profile ids and line ids as the
 * address update, but only one shipping address.
 */
package com.valsaro.commerce.data.dto.cart.profile.request

import kotlinx.serialization.Serializable

@Serializable
class UpdateShippingAddressRequestDto (
    var extCartId: String?,
    var profileId: String?,
    var lineIds: List<String>,
    var shipping: UpdateAddressDto)
