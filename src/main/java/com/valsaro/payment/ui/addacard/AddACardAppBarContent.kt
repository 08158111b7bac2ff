/*
 * Shows the add-card screen's top bar: a back button and the title from the state, drawn on the
 * theme's primary background colour.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * APP BAR SLOT
 */
@Composable
internal fun AddACardAppBarContent(
    uiState: AddACardState
) {

    TWBackTitleAppBar(
        title = uiState.appBarTitle,
        backgroundColor = LocalTWTheme.current.currentColours().background.primary,
        backIconLayoutId = "me_user_profile_button_back",
        isBackIconVisible = true
    )
}
