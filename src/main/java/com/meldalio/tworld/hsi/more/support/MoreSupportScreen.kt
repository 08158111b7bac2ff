/*
 * Renders the support screen from a state snapshot and sends every user action back through the
 * single onEvent callback. The state decides whether the call bottom sheet is drawn on top of the
 * scaffold. The scaffold's body is delegated to MoreSupportContent.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MoreSupportScreen(
    onEvent: (MoreSupportScreenEvent) -> Unit,
    state: MoreSupportScreenState
) {
    val values = LocalTWValues.current
    val twTypography = LocalTWTheme.current.currentTypography()
    val languageService = LocalLanguageService.current

    // The sheet is shown only from state, and closing it only emits OnClosedBottomSheet. Whoever
    // owns the state must clear openBottomSheetDialog for the sheet to go away.
    if (state.openBottomSheetDialog) {
        // The displayed number is formatted with spaces, and a blank result falls back to a fixed
        // text. actualNumber passes the raw deeplink data on unchanged.
        MoreSupportCallBottomSheet(
            msisdnToDisplay = formatPhoneWithSpaces(state.msisdnToDisplay)
                .ifBlank { "Internet Line number Not available" },
            actualNumber = state.deeplinkData,
            event = onEvent,
            onCloseBottomSheet = { onEvent(MoreSupportScreenEvent.OnClosedBottomSheet) }
        )
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(title = languageService.getFormattedString(R.string.hsi_support_page_title),
                layoutId ="hsi_support_title_name" )
        }
    ) {
        MoreSupportContent(
            languageService = languageService,
            typography = twTypography,
            values = values,
            state = state,
            onEvent = onEvent
        )
    }
}
