/*
 * Verifies an address request through the profile repository and turns the returned candidates
 * into one ValidatedAddressInfo. The first candidate that is an exact match with an accepted
 * format type is chosen. If there is none, the status is Invalid; if it has no warnings, the
 * status is Valid; otherwise the first warning's message becomes a Warning status. The work runs
 * on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.cart.VerificationStatusCode
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class VerifyAddressesUseCase @Inject constructor(
    private val commerceAddressRepository: CommerceProfileRepository
) {
    /**
     * A candidate's addressformattype.name must equal one of these names exactly, so the
     * comparison is case-sensitive.
     */
    private val streetTypes = listOf(
        "STREET",
        "RURALROUTE",
        "HWY",
        "S",
        "H",
        "R",
        "F",
        "G"
    )

    fun verifyAddresses(
        verifyAddressRequest: VerifyAddressRequest
    ): Flow<DataResult<ValidatedAddressInfo>> {
        return flow {
            val verifiedAddressesFlow = commerceAddressRepository.verifyAddresses(verifyAddressRequest)
            // A null list, an empty list and a list with no accepted exact match all leave
            // validAddress null.
            val mappedResult = verifiedAddressesFlow.mapSuccess { addresses ->
                val validAddress = addresses?.find { address ->
                    address.verificationstatus.statuscode == VerificationStatusCode.EXACT_MATCH
                            && streetTypes.contains(address.addressformattype.name)
                }

                when {
                    validAddress == null -> {
                        ValidatedAddressInfo(validatedAddress = null, addressValidatedStatus = AddressValidationStatus.Invalid)
                    }
                    validAddress.verificationwarnings.isEmpty() -> {
                        ValidatedAddressInfo(validatedAddress = validAddress, addressValidatedStatus = AddressValidationStatus.Valid)
                    }

                    else -> {
                        // Only the first warning's message is reported, even when several warnings
                        // are present.
                        ValidatedAddressInfo(
                            validatedAddress = validAddress,
                            addressValidatedStatus = AddressValidationStatus.Warning(validAddress.verificationwarnings[0].message),
                            firstName = "", lastName = ""
                        )

                    }
                }
            }

            emit(mappedResult)
        }.flowOn(Dispatchers.IO)
    }
}
