/*
 * Events for the free-data eSIM screen; click events carry callbacks so the handler can navigate
 * or report errors.
 */
package com.valsaro.prospectexperience.presentation.screens.esimfreedata

import com.valsaro.prospectexperience.domain.model.exception.BFFException

sealed class ESimEvent {
  class IsTermConditionCheck(val isChecked: Boolean) : ESimEvent()

  class TermConditionClicked(val onNavigationWebView: (String) -> Unit) : ESimEvent()

  /**
   * Carries one error callback and one navigation callback for each download route, Pixel and
   * Samsung.
   */
  class StartButtonClick(
    val onError: (BFFException) -> Unit,
    val navigateDownloadPixel: () -> Unit,
    val navigateDownloadSamsung: () -> Unit,
  ) : ESimEvent()
}
