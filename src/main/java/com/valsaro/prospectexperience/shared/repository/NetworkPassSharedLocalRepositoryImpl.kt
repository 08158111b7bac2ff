/*
 * Implements the member-less shared repository interface and adds a suspend eligibility-ID lookup
 * run on Dispatchers.IO.
 */
package com.valsaro.prospectexperience.shared.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkPassSharedLocalRepositoryImpl (): NetworkPassSharedLocalRepository {

  // Always throws a NullPointerException.
  suspend fun getEligibilityId(): String = withContext(Dispatchers.IO) {
    throw NullPointerException()
  }
}
