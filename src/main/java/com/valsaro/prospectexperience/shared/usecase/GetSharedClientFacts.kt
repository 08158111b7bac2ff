/*
 * Wraps NetworkPassLocalRepository to read and save an eligibility ID and to read a cart error,
 * moving the ID read and write onto Dispatchers.IO.
 */
package com.valsaro.prospectexperience.shared.usecase

import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetSharedClientFacts (
  val localRepository: NetworkPassLocalRepository
) {

  /**
   * The caller suspends until the read completes on the IO dispatcher, then resumes in its own
   * context.
   */
  suspend fun getEligibilityId(): String? {
    return withContext(Dispatchers.IO) {
      localRepository.getEligibilityId()
    }
  }

  /**
   * Returns only after the repository save completes on the IO dispatcher.
   */
  suspend fun saveEligibilityId(eligibilityId: String) {
    withContext(Dispatchers.IO) {
      localRepository.saveEligibilityId(eligibilityId)
    }
  }

  /**
   * Cold flow: each collection reads the cart error once, in the collector's context, and
   * emits it.
   */
  suspend fun getNetworkPassCartError (): Flow<String?> = flow {
     val cartId = localRepository.getNetworkPassCartError()
      emit(cartId)
  }
}
