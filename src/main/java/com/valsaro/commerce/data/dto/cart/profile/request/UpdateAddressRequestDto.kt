/*
 * Serializable request body that sends the cart and profile ids, which may be null, with line ids
 * and two addresses named e911 and ppu.
 */
package com.valsaro.commerce.data.dto.cart.profile.request

import kotlinx.serialization.Serializable

@Serializable
class UpdateAddressRequestDto (
    var extCartId: String?,
    var profileId: String?,
    var lineIds: List<String>,
    var e911: UpdateAddressDto,
    var ppu: UpdateAddressDto)
