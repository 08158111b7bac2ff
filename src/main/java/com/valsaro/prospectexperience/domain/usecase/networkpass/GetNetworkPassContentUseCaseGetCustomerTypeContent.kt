/*
 * Supplies the account start content, used for the customer type page, as a flow that emits one
 * value.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountStartAEMContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @return Network Pass Customer Type PageContent Model
 */
internal fun GetNetworkPassContentUseCase.getCustomerTypeContent(): Flow<AccountStartAEMContent> = flow {
    val accountStartContent = repository.getAccountStartAEMContent()
    // Nothing is emitted unless the repository call returns.
    emit(accountStartContent)
}
