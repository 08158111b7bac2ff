/*
 * Reports whether the user's profile data can be loaded, emitting one success whose flag is true
 * only when the repository returns a success.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetProfileDabUseCase @Inject constructor(
    private val profileRepository: CommerceProfileRepository
) {

    operator fun invoke(): Flow<DataResult<Boolean>> {
       return flow {
           // Any other result maps to a false success rather than to an error.
           when(profileRepository.getUserProfileData()) {
               is DataResult.Success -> emit(DataResult.Success(true, false))
               else -> emit(DataResult.Success(false, false))
           }
        }
    }
}
