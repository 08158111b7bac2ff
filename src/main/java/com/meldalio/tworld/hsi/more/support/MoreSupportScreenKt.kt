/*
 * Draws the support screen as a collapsing app bar whose body is MoreSupportContent, and shows a
 * deeplink bottom sheet on top when the state asks for it. The screen keeps no state of its own.
 * Back clicks and the end of the sheet go back to the caller only as MoreSupportScreenEvent values
 * through onEvent, so any change to MoreSupportScreenState has to come from the caller.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString

@Composable
fun MoreSupportScreen(
    onEvent: (MoreSupportScreenEvent) -> Unit,
    state: MoreSupportScreenState,
) {
    val languageService = LocalLanguageService.current
    val typography = LocalTWTheme.current.typography
    val values = LocalTWTheme.current.values

    TWCollapsableAppbar(
        navigationIcon = {
            TWCollapsableTopbarIcon(icon = TWIcons.ARROW_LEFT) {
                onEvent(MoreSupportScreenEvent.OnBackClicked)
            }
        },
        toolbarTitle = languageService.getFormattedString(R.string.hsi_more_row_support),
        extendedTopbar = TWCollapsableTopbarTitle(
            title = languageService.getFormattedString(R.string.hsi_more_row_support),
            secondaryTitle = languageService.getFormattedString(R.string.hsi_more_support_access_through)
        ),
        extendedTopBarUpperBarColor = AppData.twTheme.twColors.magentaWhite,
        extendedTopBarLowerBarColor = AppData.twTheme.twColors.magentaWhite,
        content = {
            MoreSupportContent(
                languageService = languageService,
                typography = typography,
                values = values,
                state = state,
                onEvent = onEvent
            )
        }
    )

    if (state.openBottomSheetDialog) {
        // HandleDeeplink is composed only when the flag is set and deeplinkData, actualNumber and
        // msisdnToDisplay are all non-null. If any one is null, nothing is shown and
        // BottomDialogHandled is never sent, so openBottomSheetDialog stays true.
        state.deeplinkData?.let { it1 ->
            state.actualNumber?.let { it2 ->
                state.msisdnToDisplay?.let { it3 ->
                    HandleDeeplink(
                        data = it1,
                        actualMsisdn = it2,
                        displayMsisdn = it3,
                        context = AppData.applicationContext,
                        onDisableBadge = { _ -> },
                        addPendingIntent = {}
                    ) {
                        // This is the only place that reports the sheet as done; the flag is only
                        // read here, so clearing it is up to whoever handles the event.
                        onEvent(MoreSupportScreenEvent.BottomDialogHandled)
                    }
                }
            }
        }
    }
}
