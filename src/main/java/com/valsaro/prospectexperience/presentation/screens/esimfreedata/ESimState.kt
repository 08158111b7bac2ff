/*
 * Immutable state for the free-data eSIM screen: two CMS payloads that default to null, plus flags
 * for terms acceptance, loading and API success, all starting false.
 */
package com.valsaro.prospectexperience.presentation.screens.esimfreedata

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountSubmitAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.FreeDataAEMContent

data class ESimState(
  val cmsContent: FreeDataAEMContent? = null,
  val isTermConditionCheck: Boolean = false,
  val isLoadingScreenShow: Boolean = false,
  val isApiCallSuccessful: Boolean = false,
  val cmsContentAccountSubmit: AccountSubmitAEMContent? = null
)
