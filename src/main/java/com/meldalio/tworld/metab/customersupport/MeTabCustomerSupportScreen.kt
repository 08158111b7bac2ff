package com.meldalio.tworld.metab.customersupport

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Renders the support screen from state and reports taps through onEvent. Dialing starts only from
 * the openBottomSheetDialog block below, never directly from a tap.
 */
@Composable
fun MeTabCustomerSupportScreen(
    state: MeTabCustomerSupportState,
    onEvent: (MeTabCustomerSupportEvent) -> Unit,
) {
    // The cast requires the screen to be hosted directly in an Activity; any other context fails
    // here with a ClassCastException.
    val context = LocalContext.current as Activity
    // A pending dial request is consumed once per composition
    if (state.openBottomSheetDialog) {
        // A null number skips the dial, but the flag below is still cleared, so that request is
        // dropped rather than kept for later.
        state.actualNumber?.let { AppUtils.dialNumber(context, it) }
        // Clearing the flag stops the next recomposition from dialing a second time.
        state.openBottomSheetDialog = false
    }
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = LocalLanguageService.current.getFormattedString(R.string.me_settings_customer_support),
                enableChat = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                chatClickAction = { onEvent(MeTabCustomerSupportEvent.StartLPChat(context)) },
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                backIconLayoutId = "me_setting_customer_support_back",
                layoutId = "me_setting_customer_support_title",
            )
        },
    ) {
        MeTabCustomerSupportContent(LocalTWValues.current, onEvent, context)
    }
}

@Preview
@Composable
internal fun MeTabCustomerSupportScreenPreview() {
    // Renders with all-default state and a no-op handler, so events go nowhere.
    MeTabCustomerSupportScreen(state = MeTabCustomerSupportState(), onEvent = { })
}
