/*
 * Combines two nullable address validation responses into a pair, keeping their order.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.response.address.AddressValidateResponse

internal fun pairAddressValidateResponses(
    res1: AddressValidateResponse?,
    res2: AddressValidateResponse?,
): Pair<AddressValidateResponse?, AddressValidateResponse?> {
    // Null inputs are kept as null in the pair.
    return Pair(res1, res2)
}
