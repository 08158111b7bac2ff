/*
 * State for the completion screen: the CMS content defaults to null and onLoading starts false.
 */
package com.valsaro.prospectexperience.presentation.screens.esimcomplete

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CompletedAEMContent

data class CompleteNetworkPassState(
  val cmsContent: CompletedAEMContent? = null,
  val onLoading: Boolean = false,
)
