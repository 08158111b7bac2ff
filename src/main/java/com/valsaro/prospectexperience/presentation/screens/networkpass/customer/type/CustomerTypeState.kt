/*
 * Customer-type screen state; aemContent defaults to null until content is supplied.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountStartAEMContent

data class CustomerTypeState(
    val aemContent: AccountStartAEMContent? = null
)
