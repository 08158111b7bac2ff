/*
 * Draws the back-arrow app bar, titled from the state's appBarTitle. The back icon is always
 * visible and carries a fixed layout id.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

internal class AddABankScreenTopBar(private val uiState: State<AddABankState>) {
  @Composable
  operator fun invoke() {
    return TWBackTitleAppBar(title = uiState.value.appBarTitle, backIconLayoutId = "me_user_profile_button_back", isBackIconVisible = true)
  }
}
